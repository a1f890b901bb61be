package jp.co.garrovia.kakugen;

public final class R {
    private R() {
    }

    public static final class array {
        public static int planets_array = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int aqua = 2131099677;
        public static int barcolor = 2131099682;
        public static int bg = 2131099683;
        public static int black = 2131099684;
        public static int blue = 2131099685;
        public static int darkgray = 2131099715;
        public static int default_color = 2131099716;
        public static int dimgray = 2131099759;
        public static int fuchsia = 2131099764;
        public static int gray = 2131099765;
        public static int green = 2131099766;
        public static int hanten = 2131099767;
        public static int ic_launcher_background = 2131099770;
        public static int lime = 2131099771;
        public static int maroon = 2131100207;
        public static int navy = 2131100427;
        public static int olive = 2131100431;
        public static int orange = 2131100432;
        public static int purple = 2131100442;
        public static int red = 2131100443;
        public static int silver = 2131100450;
        public static int teal = 2131100457;
        public static int uva_color = 2131100460;
        public static int uva_color2 = 2131100461;
        public static int white = 2131100462;
        public static int yellow = 2131100463;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int activated_background = 2131230839;
        public static int arrow = 2131230843;
        public static int arrow002_08 = 2131230844;
        public static int button_design = 2131230855;
        public static int button_green = 2131230856;
        public static int clover = 2131230857;
        public static int drawer_shadow = 2131230882;
        public static int edit_text = 2131230883;
        public static int ic_action_share0 = 2131230886;
        public static int ic_action_share1 = 2131230887;
        public static int ic_drawer = 2131230898;
        public static int ic_launcher = 2131230900;
        public static int noname = 2131230969;
        public static int normal = 2131230970;
        public static int normal2 = 2131230971;
        public static int selected = 2131230988;
        public static int selected_nochange = 2131230989;
        public static int selected_style = 2131230990;
        public static int selector = 2131230991;
        public static int selector_color = 2131230992;
        public static int selector_color2 = 2131230993;
        public static int selector_nochange = 2131230994;
        public static int splash = 2131230995;
        public static int view_shape = 2131230999;
        public static int wakusen = 2131231000;
        public static int wakusen_bold = 2131231001;

        private drawable() {
        }
    }

    public static final class id {
        public static int ScrollView = 2131296268;
        public static int a = 2131296271;
        public static int action_settings = 2131296326;
        public static int adView = 2131296330;
        public static int arrow = 2131296345;
        public static int author = 2131296348;
        public static int box = 2131296364;
        public static int button1 = 2131296370;
        public static int content_frame = 2131296402;
        public static int drawer_layout = 2131296445;
        public static int e = 2131296447;
        public static int edittext = 2131296455;
        public static int genrename = 2131296485;
        public static int gosearch = 2131296489;
        public static int i = 2131296503;
        public static int icon = 2131296504;
        public static int image = 2131296512;
        public static int kakugen = 2131296530;
        public static int kekka = 2131296531;
        public static int left_drawer = 2131296537;
        public static int linearLayout2 = 2131296543;
        public static int listview = 2131296546;
        public static int main = 2131296550;
        public static int name = 2131296612;
        public static int o = 2131296633;
        public static int relative_layout = 2131296681;
        public static int splash_activity_image = 2131296737;
        public static int star = 2131296748;
        public static int text1 = 2131296777;
        public static int timer = 2131296795;
        public static int u = 2131296814;
        public static int webView1 = 2131296830;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_splash = 2131492893;
        public static int detail = 2131492913;
        public static int drawer_list_item = 2131492914;
        public static int fragment_planet = 2131492916;
        public static int grid = 2131492917;
        public static int kakugen = 2131492920;
        public static int list_view = 2131492921;
        public static int list_view_s = 2131492922;
        public static int row_2col = 2131493006;
        public static int row_5col = 2131493007;
        public static int row_one_kakugen = 2131493008;
        public static int row_one_people = 2131493009;
        public static int splash = 2131493013;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131623936;
        public static int menu_main = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int action_websearch = 2131820572;
        public static int app_name = 2131820574;
        public static int app_name_en = 2131820575;
        public static int app_not_available = 2131820576;
        public static int app_title = 2131820577;
        public static int back_button = 2131820579;
        public static int banner_ad_unit_id = 2131820580;
        public static int desc = 2131820617;
        public static int drawer_close = 2131820619;
        public static int drawer_open = 2131820620;
        public static int hello_world = 2131820630;
        public static int splash_activity_image_text = 2131820768;
        public static int splash_activity_text = 2131820769;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131886091;
        public static int AppTheme = 2131886092;
        public static int DrawerArrowStyle = 2131886372;
        public static int SplashTheme = 2131886517;
        public static int Theme_Assistants_AppTheme = 2131886665;
        public static int Theme_Assistants_NoTitleBar = 2131886666;
        public static int Theme_Assistants_base = 2131886667;
        public static int actionBar = 2131887250;
        public static int titleTextStyle = 2131887251;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
