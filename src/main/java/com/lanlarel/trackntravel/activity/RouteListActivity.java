/*
 * Declares an activity with no members, so only inherited AppCompatActivity behaviour applies.
 */
package com.lanlarel.trackntravel.activity;

import android.support.v7.app.AppCompatActivity;

public class RouteListActivity extends AppCompatActivity {
}
