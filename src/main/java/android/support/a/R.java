package android.support.a;

public final class R {
  public static final class id {
    public static final int action_container = 2131230767;
    public static final int action_divider = 2131230769;
    public static final int action_image = 2131230770;
    public static final int action_text = 2131230776;
    public static final int actions = 2131230777;
    public static final int async = 2131230785;
    public static final int blocking = 2131230794;
    public static final int chronometer = 2131230821;
    public static final int forever = 2131230895;
    public static final int icon = 2131230901;
    public static final int icon_group = 2131230902;
    public static final int info = 2131230914;
    public static final int italic = 2131230918;
    public static final int line1 = 2131230927;
    public static final int line3 = 2131230928;
    public static final int normal = 2131230984;
    public static final int notification_background = 2131230985;
    public static final int notification_main_column = 2131230986;
    public static final int notification_main_column_container = 2131230987;
    public static final int right_icon = 2131231023;
    public static final int right_side = 2131231024;
    public static final int tag_transition_group = 2131231086;
    public static final int text = 2131231087;
    public static final int text2 = 2131231088;
    public static final int time = 2131231096;
    public static final int title = 2131231097;
  }

  public static final class styleable {
    public static final int[] FontFamily = new int[] {
        2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250 };
    public static final int[] FontFamilyFont = new int[] {
        16844082, 16844083, 16844095, 2130903243, 2130903251, 2130903252 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
  }
}
