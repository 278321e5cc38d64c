/*
 * Collects the registration form, saves it as a row in the local database through DBAdapter, and
 * then posts the user's text and picture addresses and email to a server on a background
 * AsyncTask. RegisterAccount is the entry point: it checks the fields, inserts and reads back the
 * row, shows a confirmation dialog, and starts SendData. SendData reads the phone, carrier and
 * email fields that RegisterAccount filled in. Its result decides whether the register button is
 * swapped for the back-to-login button. The database is opened in onCreate and closed in
 * onDestroy, so it is usable for the whole life of the activity.
 */
package com.pridabex.t_100watchdog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Register extends Activity {
	
	EditText username, password, firstname, lastname, cellphone, email;
	Spinner cellprovider;
	DBAdapter myDb;	
	/**
	 * Kept as fields instead of locals because SendData reads them on its worker thread after
	 * RegisterAccount has returned.
	 */
	String u_cellphone;
	String u_cellprovider;
	String u_email;
	ProgressDialog mProgressDialog;
	/**
	 * The activity itself, captured once so dialogs built from inner classes and callbacks can use
	 * it as their context.
	 */
	final Context mContext = this;
	
	//message type
	String attsms="@txt.att.net";
	String attmms="@mms.att.net";
	String verizonsms="@vtext.com";
	String verizonmms="@vzwpix.com";
	String sprintsms="@messaging.sprintpcs.com";
	String sprintmms="@pm.sprint.com";
	String tmobilesms="@tmomail.net";
	String tmobilemms="@tmomail.net";
	String metrosms="@mymetropcs.com";
	String metromms="@mymetropcs.com";
	String boostsms="@myboostmobile.com";
	String boostmms="@myboostmobile.com";
	String straightsms="@vtext.com";
	String straightmms="@mypixmessages.com";
	
	/**
	 * The database must be open before any click handler runs, because RegisterAccount inserts
	 * through myDb without checking it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		openDB();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeDB();
	}
	
	private void openDB()
	{				// remember to create a new DBAdapter object
		myDb = new DBAdapter(this);
			// now we are able to access our database
		myDb.open();
	}
	
	private void closeDB()
	{
		myDb.close();
	}
	/**
	 * Takes a View so it has the shape of a click handler. It starts the Login activity without
	 * finishing this one.
	 */
	public void Login(View view)
	{
		Intent intent = new Intent(this,Login.class);
		startActivity(intent);
	}
	/**
	 * Views are looked up on each click, and every value is read before validation, so the fields
	 * always hold the latest entries.
	 */
	public void RegisterAccount(View view)
	{
		username = (EditText)findViewById(R.id.u_username);
		password = (EditText)findViewById(R.id.u_password);
		firstname = (EditText)findViewById(R.id.u_firstname);
		lastname = (EditText)findViewById(R.id.u_lastname);
		cellphone = (EditText)findViewById(R.id.u_cellphone);
		cellprovider =(Spinner)findViewById(R.id.cellprovider_options);
		email = (EditText)findViewById(R.id.u_email);
		String u_username=username.getText().toString();
		String u_password=password.getText().toString();
		String u_firstname=firstname.getText().toString();
		String u_lastname=lastname.getText().toString();
		u_cellphone=cellphone.getText().toString();
		// Uses the spinner's selected item text, which must match one of the carrier names
		// compared in doInBackground.
		u_cellprovider=cellprovider.getSelectedItem().toString();
		u_email=email.getText().toString();
		// Every field must be non-empty. Content is not checked any further, so a single space
		// passes.
		if(!u_username.isEmpty() && !u_password.isEmpty() && !u_firstname.isEmpty() && !u_lastname.isEmpty() 
				&& !u_cellphone.isEmpty() && !u_cellprovider.isEmpty() && !u_email.isEmpty())
		{
			// The row is saved locally before the network call. If the post fails, the register
			// button stays visible, and pressing it again inserts another row.
			long newId = myDb.insertRow(u_username, u_password, u_firstname, u_lastname,
					u_cellphone, u_cellprovider, u_email);
			Cursor cursor = myDb.getRow(newId);
			displayRecordSet(cursor);
			SendData Post = new SendData();
    		Post.execute(); 
		}
		else
		{
			alertDialog("Missing Fields", "Some fields are missing, please fill the missing fields and try again.");
		}
			
	}
	/**
	 * Shows a dialog with one close button, which only cancels the dialog. Both success and
	 * failure messages go through here.
	 */
	public void alertDialog(String title, String message){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		 
		// Setting Dialog Title
		alertDialog.setTitle(title);
 
		// Setting Dialog Message
		alertDialog.setMessage(message);		
		// Setting Negative "Close" Button
		alertDialog.setNegativeButton("Close Alert", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		    }
		});
		// Showing Alert Message
		alertDialog.show();
	}
	
	public void toastMessage(String message)
	{
		// Concatenating with an empty string turns a null message into the text "null" instead of
		// throwing.
		Toast toastMessage = Toast.makeText(getApplicationContext(),""+message,Toast.LENGTH_LONG);
		toastMessage.setGravity(Gravity.CENTER, 0, 0);
		toastMessage.show();
	}
	/**
	 * Reads columns 1, 3 and 4 as username, first name and last name, so it depends on the column
	 * order DBAdapter uses. Each row overwrites the message, so the last row wins. With no rows
	 * the dialog text stays empty.
	 */
	private void displayRecordSet(Cursor cursor)
	{
		String message = "";
		// populate the message from the cursor

		// Reset cursor to start, checking to see if there's data:
		if (cursor.moveToFirst()) {
		do {
			
			// Process the data:
			String username = cursor.getString(1);
			String firstname = cursor.getString(3);
			String lastname = cursor.getString(4);

			// Append data to the message:
			message = firstname+" "+lastname+", your account has been created successfully. Your username is: "+username;

		} while(cursor.moveToNext());
	}       // Close the cursor to free up resources.
	cursor.close();
	alertDialog("Account Created", message);       
	}
	
	private class SendData extends AsyncTask<Void, Void, Void> 
	{
		/**
		 * Starts false, so an exception or any non-200 status leaves it false and onPostExecute
		 * reports failure.
		 */
		boolean sent = false;
		@Override
	      protected void onPreExecute() {
	      super.onPreExecute();
	      
	      mProgressDialog = new ProgressDialog(Register.this);
	      mProgressDialog.setTitle("Registering Account");
	      mProgressDialog.setMessage("Please wait while your account is being registered and email/phone are being sent to the server.");
	      mProgressDialog.setIndeterminate(false);
	      mProgressDialog.setCanceledOnTouchOutside(false);
	      // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
	      // dismisses it on either path.
	      mProgressDialog.setCancelable(false);
	      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      mProgressDialog.show();
	    }
		@Override
		protected Void doInBackground(Void... params) 
		{
			// If the carrier matches none of the names below, both addresses stay empty and only
			// the email carries real data.
			String smsaddress="", mmsaddress="";
			if(u_cellprovider.equalsIgnoreCase("ATT"))
			{
				// For example, phone 5551234567 with this carrier gives 5551234567 followed by the
				// carrier's SMS suffix.
				smsaddress=u_cellphone+attsms;
				mmsaddress=u_cellphone+attmms;
			}
			else if(u_cellprovider.equalsIgnoreCase("Verizon"))
			{
				smsaddress=u_cellphone+verizonsms;
				mmsaddress=u_cellphone+verizonmms;
			}
			else if(u_cellprovider.equalsIgnoreCase("Sprint"))
			{
				smsaddress=u_cellphone+sprintsms;
				mmsaddress=u_cellphone+sprintmms;
			}
			else if(u_cellprovider.equalsIgnoreCase("T-Mobile"))
			{
				smsaddress=u_cellphone+tmobilesms;
				mmsaddress=u_cellphone+tmobilemms;
			}
			else if(u_cellprovider.equalsIgnoreCase("MetroPCS"))
			{
				smsaddress=u_cellphone+metrosms;
				mmsaddress=u_cellphone+metromms;
			}
			else if(u_cellprovider.equalsIgnoreCase("Boost Mobile"))
			{
				smsaddress=u_cellphone+boostsms;
				mmsaddress=u_cellphone+boostmms;
			}
			else if(u_cellprovider.equalsIgnoreCase("Straight Talk"))
			{
				smsaddress=u_cellphone+straightsms;
				mmsaddress=u_cellphone+straightmms;
			}

	    	HttpClient httpclient = new DefaultHttpClient();
	    	HttpPost httppost = new HttpPost("https://registration.example/t100wd/t100wd.php");  
	    	try {
	    	    // Add your data
	    	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    	    nameValuePairs.add(new BasicNameValuePair("id", "12345"));
	    	    // The message is the SMS address, the MMS address and the email, separated by
	    	    // spaces and ended with a newline.
	    	    nameValuePairs.add(new BasicNameValuePair("message", smsaddress+" "+mmsaddress+" "+u_email+"\n"));
	    	    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

	    	    // Execute HTTP Post Request
	    	    sent = httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;

	    	} catch (ClientProtocolException e) {
	    	    e.printStackTrace();
	    	} catch (IOException e) {
	    	    e.printStackTrace();
	    	} finally {
	    	    // Runs on success and on failure, so the client's connections are released in both
	    	    // cases.
	    	    httpclient.getConnectionManager().shutdown();
	    	}
			
			return null;
		}
		@Override
	    protected void onPostExecute(Void result) {
	      // After completing http call
	      // if it failed, say so and keep the register button
	      if (!sent) {
	    	  // Dismissed before the alert so the two dialogs do not stack.
	    	  mProgressDialog.dismiss();
	    	  alertDialog("Registration Failed", "Your email and phone could not be sent to the server, please check your connection and try again.");
	    	  return;
	      }
	      // else hide the register button and show the back-to-login button
			Button RegisterButton = (Button)findViewById(R.id.registerbtn);
	    	Button BackButton = (Button)findViewById(R.id.loginbtn);
			// On success only the back-to-login button stays visible, so the same form cannot be
			// posted again.
			RegisterButton.setVisibility(View.INVISIBLE);
			BackButton.setVisibility(View.VISIBLE);
			mProgressDialog.dismiss();
	    }
		@Override
	    protected void onCancelled() {
	      super.onCancelled();
	      super.cancel(true);
	    }
		
	}
}
