/*
 * Drives the Register activity under Robolectric against RegistrationServer, which runs in a
 * separate JVM. startServer launches that process and waits for its ready line. Each test then
 * fills the form and waits for the send. It checks the dialogs, the stored row and the lines the
 * server prints. serverOut is shared by all tests, so each registration's line must be read before
 * the next one is printed.
 */
package com.pridabex.t_100watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RegisterTest.Runner.class)
public class RegisterTest {

	// android-all holds an older org.apache.http.conn.ssl, which the app's httpclient can't use for https:
	// these classes come from the classpath, where pom.xml puts httpclient first
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.").build();
		}
	}

	/**
	 * Order must match the spinner's entries, because fill selects by index. Each row is the
	 * spinner label, then the suffix for the first phone address, then the suffix for the second.
	 */
	static final String[][] PROVIDERS = {
			{"ATT", "@txt.att.net", "@mms.att.net"},
			{"Verizon", "@vtext.com", "@vzwpix.com"},
			{"Sprint", "@messaging.sprintpcs.com", "@pm.sprint.com"},
			{"T-Mobile", "@tmomail.net", "@tmomail.net"},
			{"MetroPCS", "@mymetropcs.com", "@mymetropcs.com"},
			{"Boost Mobile", "@myboostmobile.com", "@myboostmobile.com"},
			{"Straight Talk", "@vtext.com", "@mypixmessages.com"}};

	static Process server;
	static BufferedReader serverOut;

	@BeforeClass
	public static void startServer() throws Exception {
		// The relative paths assume the working directory is the project root. Merging stderr
		// means a startup error becomes the first line read below.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RegistrationServer.java")
				.redirectErrorStream(true).start();
		serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// Blocks until the server prints its first line. If binding port 443 or loading the
		// keystore fails, that line differs and the whole class fails here.
		assertEquals("listening on port 443", serverOut.readLine());
	}

	@AfterClass
	public static void stopServer() {
		// Does not wait for the process to exit; the unreachable-server test calls waitFor itself.
		server.destroy();
	}

	static Register fill(String username, String email, int provider) {
		Register activity = Robolectric.buildActivity(Register.class).setup().get();
		// Values line up with ids by position. For example, fill("user0", ...) sets first name
		// "Firstuser0" and phone "5551234".
		String[] values = {username, "secret", "First" + username, "Last" + username, "5551234", email};
		int[] ids = {R.id.u_username, R.id.u_password, R.id.u_firstname, R.id.u_lastname, R.id.u_cellphone, R.id.u_email};
		for (int i = 0; i < ids.length; i++) {
			((EditText) activity.findViewById(ids[i])).setText(values[i]);
		}
		((Spinner) activity.findViewById(R.id.cellprovider_options)).setSelection(provider);
		activity.findViewById(R.id.registerbtn).performClick();
		return activity;
	}

	static void awaitSend(Register activity) throws Exception {
		// Gives up after 10 seconds without failing, so a hung send shows up in the assertions
		// that follow.
		long deadline = System.currentTimeMillis() + 10000;
		while (activity.mProgressDialog.isShowing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			// Runs tasks queued on the paused main looper, so results posted back from the
			// background send can take effect.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Keeps overwriting, so the last matching dialog wins. Returns null when no title matches, and
	 * callers that chain startsWith then fail with an exception.
	 */
	static String alertMessage(String title) {
		String message = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (title.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				message = shadowOf((AlertDialog) dialog).getMessage().toString();
			}
		}
		return message;
	}

	@Test
	public void startsOnTheSignUpForm() {
		Register activity = Robolectric.buildActivity(Register.class).setup().get();
		Spinner providers = activity.findViewById(R.id.cellprovider_options);
		assertEquals(PROVIDERS.length, providers.getCount());
		for (int i = 0; i < PROVIDERS.length; i++) {
			assertEquals(PROVIDERS[i][0], providers.getItemAtPosition(i));
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.registerbtn).getVisibility());
		// The login button stays hidden until a registration has been sent.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.loginbtn).getVisibility());
	}

	@Test
	public void registersStoresPostsAndOffersLogin() throws Exception {
		// The database persists across activities within this test, so user i gets row id i + 1.
		for (int i = 0; i < PROVIDERS.length; i++) {
			String user = "user" + i, email = user + "@example.com";
			Register activity = fill(user, email, i);
			assertEquals("First" + user + " Last" + user + ", your account has been created successfully. Your username is: "
					+ user, alertMessage("Account Created"));
			Cursor row = activity.myDb.getRow(i + 1);
			assertTrue(row.moveToFirst());
			// Indexes 1 and 6 are username and cellprovider in the table's column order. The
			// provider is stored as its label text.
			assertEquals(user, row.getString(1));
			assertEquals(PROVIDERS[i][0], row.getString(6));
			row.close();

			awaitSend(activity);
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.registerbtn).getVisibility());
			// Confirms the line is already buffered, so readLine cannot block once the dialog has
			// closed.
			assertTrue(serverOut.ready());
			assertEquals("registered 12345: 5551234" + PROVIDERS[i][1] + " 5551234" + PROVIDERS[i][2] + " " + email,
					serverOut.readLine());

			View loginButton = activity.findViewById(R.id.loginbtn);
			assertEquals(View.VISIBLE, loginButton.getVisibility());
			loginButton.performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Login.class.getName(), started.getComponent().getClassName());
			// Actually starts Login, so that inflating its layout is covered too.
			Robolectric.buildActivity(Login.class, started).setup();
		}
	}

	@Test
	public void unreachableServerSaysSoAndKeepsRegister() throws Exception {
		stopServer();
		// Waits for the process to exit so the port is closed before the send. The finally block
		// restarts the server and replaces serverOut for later tests.
		server.waitFor();
		try {
			Register activity = fill("user", "user@example.com", 0);
			awaitSend(activity);
			assertTrue(alertMessage("Registration Failed").startsWith("Your email and phone could not be sent"));
			assertEquals(View.VISIBLE, activity.findViewById(R.id.registerbtn).getVisibility());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.loginbtn).getVisibility());
		} finally {
			startServer();
		}
	}

	@Test
	public void missingFieldStoresAndSendsNothing() {
		// An empty email is enough to trigger the missing-fields path.
		Register activity = fill("user", "", 0);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// A single dialog means no progress dialog was shown, so no send began.
		assertEquals(1, shown.size());
		assertTrue(alertMessage("Missing Fields").startsWith("Some fields are missing"));
		// A count of zero means nothing was inserted, since the first row would have had id 1.
		assertEquals(0, activity.myDb.getRow(1).getCount());
	}
}
