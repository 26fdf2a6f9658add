package android.support.transition;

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
    public static final int ghost_view = 2131230896;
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
    public static final int parent_matrix = 2131230998;
    public static final int right_icon = 2131231023;
    public static final int right_side = 2131231024;
    public static final int save_non_transition_alpha = 2131231039;
    public static final int save_scale_type = 2131231040;
    public static final int tag_transition_group = 2131231086;
    public static final int text = 2131231087;
    public static final int text2 = 2131231088;
    public static final int time = 2131231096;
    public static final int title = 2131231097;
    public static final int transition_current_scene = 2131231106;
    public static final int transition_layout_save = 2131231107;
    public static final int transition_position = 2131231108;
    public static final int transition_scene_layoutid_cache = 2131231109;
    public static final int transition_transform = 2131231110;
    public static final int save_image_matrix = 2131231038;
  }
}
