/*
 * Puts the action bar in tab mode with two tabs and, whenever a tab is selected, swaps that tab's
 * fragment into the activity's content area.
 */
package com.lannedex.getbacktogether;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Launcher activity: shows Accueil and ListAlbum as two action-bar tabs, home first.
 */
public class MainActivity extends SherlockFragmentActivity implements ActionBar.TabListener {

	/**
	 * The array index matches the tab position: 0 for home shows Accueil, 1 shows ListAlbum. The
	 * same two instances are reused on every switch.
	 */
	private Fragment[] tabs = { new Accueil(), new ListAlbum() };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar bar = getSupportActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		bar.addTab(bar.newTab().setText(R.string.home).setTabListener(this));
		bar.addTab(bar.newTab().setText(R.string.albums).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Adding the first tab selects it, so Accueil is placed here during onCreate.
		ft.replace(android.R.id.content, tabs[tab.getPosition()]);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
