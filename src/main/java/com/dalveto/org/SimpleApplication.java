/*
 * Sets up the Scoreloop client once, when the application process starts and before its activities
 * run.
 */
package com.dalveto.org;

import android.app.Application;

import com.scoreloop.client.android.core.model.Client;

public class SimpleApplication extends Application {
	
   @Override
   public void onCreate() {
	   System.out.println("initsuccess");
	   Client.init(this, "YOUR_GAME_SECRET", null);
   }
}
