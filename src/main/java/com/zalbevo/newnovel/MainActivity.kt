/*
 * Hosts the main screen. It inflates the view binding layout, shows labels on every bottom
 * navigation item, and connects the bottom navigation view to the navigation controller of the nav
 * host fragment.
 */
package com.zalbevo.newnovel

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.zalbevo.newnovel.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        // setContentView has to come before findNavController, because the nav host fragment is
        // looked up in the inflated view hierarchy.
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.navView
        navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(setOf(
            R.id.navigation_home, R.id.navigation_dashboard,R.id.navigation_woman,R.id.navigation_notifications, R.id.navigation_Search))
        // Tapping a menu item navigates to the destination whose ID matches the item ID, and the
        // checked item follows the current destination.
        navView.setupWithNavController(navController)

    }

}
