/*
 * An activity with no code beyond Activity's own.
 */
package com.calbevel.testpoker;

import android.app.Activity;

public class RegistrationActivity extends Activity {
}
