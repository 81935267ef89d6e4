/*
 * Holds the intent action strings and notification id shared by the activity and MainService.
 */
package com.talnetia.filter.UIDetail;

public class Constants {
	 public interface ACTION {
	        public static String MAIN_ACTION = "com.truiton.foregroundservice.action.main";
	        public static String PREV_ACTION = "com.truiton.foregroundservice.action.prev";
	        public static String PLAY_ACTION = "com.truiton.foregroundservice.action.play";
	        public static String NEXT_ACTION = "com.truiton.foregroundservice.action.next";

			/**
			 * MainService compares an incoming action against these two to start or stop the
			 * overlay.
			 */
			public static String STARTFOREGROUND_ACTION = "com.action.startforeground";
			public static String STOPFOREGROUND_ACTION = "com.action.stopforeground";
		}

	    public interface NOTIFICATION_ID {
	        /**
	         * Passed to startForeground in MainService.
	         */
	        public static int FOREGROUND_SERVICE = 101;
	    }
}
