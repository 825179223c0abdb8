/*
 * Open AppCompatActivity subclass with no members of its own, for extending.
 */
package com.zalbevo.newnovel

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
