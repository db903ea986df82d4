package com.cyrotec.app;

public final class R {
	public static final class anim {
		public static final int activity_transition_empty = 0x2d04000b;
		public static final int activity_transition_fade_in = 0x2d04000c;
		public static final int activity_transition_fade_out = 0x2d04000d;
		public static final int activity_transition_left_out = 0x2d04000e;
		public static final int activity_transition_right_in = 0x2d04000f;
	}

	public static final class id {
		public static final int design_bottom_sheet = 0x2d07046c;
	}

}
