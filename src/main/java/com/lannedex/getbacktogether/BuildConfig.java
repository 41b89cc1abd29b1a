package com.lannedex.getbacktogether;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
