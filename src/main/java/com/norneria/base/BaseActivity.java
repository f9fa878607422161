/*
 * Empty base screen class that other activities extend from AppCompatActivity.
 */
package com.norneria.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
