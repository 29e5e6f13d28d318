package com.raldevex.gdgzbus;

public final class R {

    public static final class attr {
        public static final int adBannerAnimation = 2130771972;
        public static final int adInterval = 2130771970;
        public static final int adMeasure = 2130771971;
        public static final int adPosition = 2130771969;
        public static final int backgroundColor = 2130771973;
        public static final int debug = 2130771968;
        public static final int keywords = 2130771975;
        public static final int primaryTextColor = 2130771974;
        public static final int refreshInterval = 2130771977;
        public static final int spots = 2130771976;
    }

    public static final class color {
        public static final int b = 2131034117;
        public static final int center = 2131034118;
        public static final int dark = 2131034114;
        public static final int mainbottom = 2131034112;
        public static final int red = 2131034116;
        public static final int title = 2131034115;
        public static final int white = 2131034113;
    }

    public static final class drawable {
        public static final int b = 2130837521;
        public static final int bg1 = 2130837504;
        public static final int bg3 = 2130837505;
        public static final int bgt1 = 2130837506;
        public static final int btsave = 2130837507;
        public static final int buscenter = 2130837508;
        public static final int buscentertitle = 2130837509;
        public static final int busshowtitlebg = 2130837510;
        public static final int bustabbg = 2130837511;
        public static final int bustabbgsel = 2130837512;
        public static final int dark = 2130837518;
        public static final int gz = 2130837513;
        public static final int icogzdt = 2130837514;
        public static final int icon = 2130837515;
        public static final int red = 2130837520;
        public static final int title = 2130837519;
        public static final int titlelinebg = 2130837516;
        public static final int white = 2130837517;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int findbusview = 2130903041;
        public static final int findmorechoiseone = 2130903042;
        public static final int maingetfromto = 2130903043;
        public static final int maingetschedule = 2130903044;
        public static final int maingetstation = 2130903045;
        public static final int mainwindows = 2130903046;
        public static final int resultlayout = 2130903047;
        public static final int resultshow = 2130903048;
        public static final int resulttitle = 2130903049;
        public static final int showmappic = 2130903050;
        public static final int showstationlist = 2130903051;
        public static final int umeng_feedback = 2130903052;
    }

    public static final class menu {
        public static final int menu = 2131230720;
    }

    public static final class raw {
        public static final int gd_gz_bus = 2130968576;
    }

    public static final class id {
        public static final int BusSearchTop = 2131296263;
        public static final int ScrollView = 2131296305;
        public static final int aboutCenter = 2131296259;
        public static final int aboutShowMap = 2131296257;
        public static final int aboutmailto = 2131296262;
        public static final int aboutqqnumber = 2131296261;
        public static final int ad2 = 2131296278;
        public static final int feedback_age_spinner = 2131296311;
        public static final int feedback_content = 2131296310;
        public static final int feedback_gender_spinner = 2131296312;
        public static final int feedback_submit = 2131296313;
        public static final int feedback_title = 2131296309;
        public static final int feedback_umeng_title = 2131296308;
        public static final int firstenter = 2131296268;
        public static final int imageView07 = 2131296304;
        public static final int inputRelativeLayout = 2131296270;
        public static final int inputRelativeLayout1 = 2131296271;
        public static final int inputRelativeLayout2 = 2131296274;
        public static final int inputValueMoreOne = 2131296266;
        public static final int inputValueMoreOneTitle = 2131296265;
        public static final int itemclose = 2131296315;
        public static final int itemmysuggest = 2131296314;
        public static final int line1 = 2131296300;
        public static final int line2 = 2131296287;
        public static final int line2mainfromStationList = 2131296289;
        public static final int line2mainfromStationList2 = 2131296291;
        public static final int line2mainfromlab = 2131296288;
        public static final int line2mainfromlab2 = 2131296290;
        public static final int linearLayout01 = 2131296258;
        public static final int linearLayout1 = 2131296283;
        public static final int mainBack = 2131296292;
        public static final int mainBotton = 2131296277;
        public static final int mainCenter = 2131296281;
        public static final int mainGo = 2131296269;
        public static final int mainInputValue = 2131296273;
        public static final int mainInputValue2 = 2131296276;
        public static final int mainLab1 = 2131296272;
        public static final int mainLab2 = 2131296275;
        public static final int mainListView1 = 2131296282;
        public static final int mainSave = 2131296293;
        public static final int mainSchedultName = 2131296301;
        public static final int mainShowStatusLayout = 2131296279;
        public static final int mainTitle = 2131296264;
        public static final int mainWinP2P = 2131296286;
        public static final int mainWinSch = 2131296284;
        public static final int mainWinSchName = 2131296285;
        public static final int mainenterLine = 2131296267;
        public static final int mainfrom = 2131296302;
        public static final int maplinearLayout02 = 2131296303;
        public static final int relativeLayout1 = 2131296256;
        public static final int relativeLayout2 = 2131296295;
        public static final int relativeLayout3 = 2131296297;
        public static final int resultShowSchListBack = 2131296299;
        public static final int resultShowSchListgo = 2131296298;
        public static final int resultShowSchName = 2131296294;
        public static final int resultShowSchinfo = 2131296296;
        public static final int rootId = 2131296306;
        public static final int showFindStatus = 2131296280;
        public static final int textView01 = 2131296260;
        public static final int umengBannerTop = 2131296307;
    }

    public static final class string {
        public static final int app_about = 2131099650;
        public static final int app_name = 2131099649;
        public static final int click_help = 2131099679;
        public static final int db_file_error = 2131099672;
        public static final int do_finding = 2131099675;
        public static final int do_stop_finding = 2131099676;
        public static final int exitProg = 2131099669;
        public static final int found_result_info = 2131099674;
        public static final int hello = 2131099648;
        public static final int input_choise = 2131099680;
        public static final int line_back = 2131099678;
        public static final int line_go = 2131099677;
        public static final int mainAbout = 2131099652;
        public static final int mainBack = 2131099658;
        public static final int mainBackTo = 2131099659;
        public static final int mainGo = 2131099660;
        public static final int mainHint = 2131099661;
        public static final int mainInfo = 2131099651;
        public static final int mainLab1 = 2131099654;
        public static final int mainLab2 = 2131099655;
        public static final int mainLabFrom = 2131099656;
        public static final int mainLabTo = 2131099657;
        public static final int mainResultInfoFrom = 2131099664;
        public static final int mainTitle = 2131099653;
        public static final int mainfrom = 2131099663;
        public static final int mainto = 2131099662;
        public static final int not_found_S2S_or_more_2 = 2131099673;
        public static final int not_found_line = 2131099671;
        public static final int not_found_station = 2131099670;
        public static final int s1 = 2131099665;
        public static final int s2 = 2131099666;
        public static final int s3 = 2131099667;
        public static final int s4 = 2131099668;
        public static final int show_Map = 2131099681;
    }

    public static final class style {
        public static final int Button = 2131165187;
        public static final int EditText = 2131165186;
        public static final int FullHeightDialog = 2131165184;
        public static final int TextView = 2131165185;
    }

    public static final class styleable {
        public static final int[] com_madhouse_android_ads_AdView = {R.attr.debug, R.attr.adPosition, R.attr.adInterval, R.attr.adMeasure, R.attr.adBannerAnimation};
        public static final int com_madhouse_android_ads_AdView_debug = 0;
        public static final int com_madhouse_android_ads_AdView_adPosition = 1;
        public static final int com_madhouse_android_ads_AdView_adInterval = 2;
        public static final int com_madhouse_android_ads_AdView_adMeasure = 3;
        public static final int com_madhouse_android_ads_AdView_adBannerAnimation = 4;
        public static final int[] cn_domob_android_ads_DomobAdView = {R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.keywords, R.attr.spots, R.attr.refreshInterval};
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 1;
        public static final int cn_domob_android_ads_DomobAdView_keywords = 2;
        public static final int cn_domob_android_ads_DomobAdView_spots = 3;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 4;
    }
}
