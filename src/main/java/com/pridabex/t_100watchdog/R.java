package com.pridabex.t_100watchdog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int cellprovider_entries=0x7f060000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int padding_large=0x7f040004;
        public static final int padding_medium=0x7f040003;
        public static final int padding_small=0x7f040002;
    }
    public static final class drawable {
        public static final int gallery=0x7f020000;
        public static final int gallerybtn=0x7f020001;
        public static final int gallerybutton=0x7f020002;
        public static final int gallerybuttonpressed=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int image_button=0x7f020005;
        public static final int image_button_bg=0x7f020006;
        public static final int loginbtn=0x7f020007;
        public static final int loginbutton=0x7f020008;
        public static final int loginbuttonpressed=0x7f020009;
        public static final int logo=0x7f02000a;
        public static final int password_icon=0x7f02000b;
        public static final int registerbtn=0x7f02000c;
        public static final int registerbutton=0x7f02000d;
        public static final int registerbuttonpressed=0x7f02000e;
        public static final int rotateleft=0x7f02000f;
        public static final int rotateleftbtn=0x7f020010;
        public static final int rotateright=0x7f020011;
        public static final int rotaterightbtn=0x7f020012;
        public static final int snapshot=0x7f020013;
        public static final int snapshotbtn=0x7f020014;
        public static final int snapshotbutton=0x7f020015;
        public static final int snapshotbuttonpressed=0x7f020016;
        public static final int username_icon=0x7f020017;
    }
    public static final class id {
        public static final int action_cleardb=0x7f09001f;
        public static final int action_displaydb=0x7f09001e;
        public static final int action_refresh=0x7f09001d;
        public static final int button1=0x7f090006;
        public static final int button2=0x7f090005;
        public static final int cellphone=0x7f090014;
        public static final int cellprovider=0x7f09000d;
        public static final int cellprovider_options=0x7f090016;
        public static final int email=0x7f090013;
        public static final int firstname=0x7f090010;
        public static final int gridview=0x7f090007;
        public static final int lastname=0x7f09000f;
        public static final int layout_joystick=0x7f090002;
        public static final int linearLayout1=0x7f090000;
        public static final int loginbtn=0x7f09000a;
        public static final int password=0x7f090012;
        public static final int registerbtn=0x7f09000b;
        public static final int rotateleft=0x7f090003;
        public static final int rotateright=0x7f090004;
        public static final int textView1=0x7f090018;
        public static final int textView2=0x7f090019;
        public static final int textView3=0x7f09001a;
        public static final int textView4=0x7f09001b;
        public static final int textView5=0x7f09001c;
        public static final int u_cellphone=0x7f090015;
        public static final int u_email=0x7f090017;
        public static final int u_firstname=0x7f09000e;
        public static final int u_lastname=0x7f090011;
        public static final int u_password=0x7f090009;
        public static final int u_username=0x7f090008;
        public static final int username=0x7f09000c;
        public static final int web_view=0x7f090001;
    }
    public static final class layout {
        public static final int activity_control=0x7f030000;
        public static final int activity_gallery=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_register=0x7f030004;
        public static final int main=0x7f030005;
    }
    public static final class menu {
        public static final int control=0x7f080000;
        public static final int login=0x7f080001;
        public static final int main=0x7f080002;
    }
    public static final class string {
        public static final int action_cleardb=0x7f050002;
        public static final int action_displaydb=0x7f050001;
        public static final int action_refresh=0x7f050003;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
