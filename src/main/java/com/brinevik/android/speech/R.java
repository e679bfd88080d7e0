package com.brinevik.android.speech;

public final class R {
    public static final class color {
        public static final int content_color = 2131623973;
        public static final int list_backgroud_color = 2131624044;
        public static final int title_color = 2131624105;
        public static final int white = 2131624116;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361821;
        public static final int activity_vertical_margin = 2131361880;
    }
    public static final class drawable {
        public static final int cancel = 2130837674;
        public static final int cancel_button = 2130837675;
        public static final int cancel_p = 2130837676;
        public static final int layout_backgroud = 2130838243;
        public static final int line_background = 2130838244;
        public static final int ok = 2130838099;
        public static final int ok_button = 2130838100;
        public static final int ok_d = 2130838101;
        public static final int ok_p = 2130838102;
        public static final int superman = 2130838171;
    }
    public static final class id {
        public static final int RelativeLayout1 = 2131756116;
        public static final int action_settings = 2131756159;
        public static final int button1 = 2131756025;
        public static final int button2 = 2131756026;
        public static final int cancel = 2131755670;
        public static final int content = 2131755593;
        public static final int ok = 2131756093;
        public static final int title = 2131755119;
    }
    public static final class layout {
        public static final int activity_main = 2130968639;
        public static final int superman_alertdialog = 2130968855;
    }
    public static final class menu {
        public static final int main = 2131820544;
    }
    public static final class string {
        public static final int action_settings = 2131296962;
        public static final int superman_cancel = 2131297076;
        public static final int superman_content = 2131297077;
        public static final int superman_ok = 2131297078;
        public static final int superman_title = 2131297079;
    }
    public static final class style {
        public static final int dialog = 2131427762;
    }
}
