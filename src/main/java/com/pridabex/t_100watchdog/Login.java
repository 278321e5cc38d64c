/*
 * Shows the login layout and does nothing more; Register's login button starts it.
 */
package com.pridabex.t_100watchdog;

import android.app.Activity;
import android.os.Bundle;

public class Login extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}
}
