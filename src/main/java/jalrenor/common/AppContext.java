/*
 * Holds the relative paths of the images the screens use, as string constants with no logic or
 * state. Many buttons, avatars and balloons come as a pair: a plain image and a selected one whose
 * file name ends in _selected or starts with selected_. A view can swap the two images on focus or
 * selection.
 */
package jalrenor.common;

public class AppContext {
	/*画像のファイルパス*/
	public static final String ICON_FILE_PATH = "image/jalrenor_icon.png";
	/**
	 * The south balloon has three forms here: plain, finished and large changed; BALLOONFINISH
	 * further down names a different finished file that has its own selected form.
	 */
	public static final String BALLOON_FILE_PATH = "image/balloons/balloon_south.png";
	public static final String BALLOON_FINISHED_FILE_PATH = "image/balloons/balloon_south_finished.png";
	public static final String BALLOON_CHANGE_FILE_PATH = "image/balloons/balloon_south_large_changed.png";
	public static final String ARROW_FILE_PATH = "image/arrow.png";
	/**
	 * Forward and back each pair a plain image with a _selected image for the focused state.
	 */
	public static final String FORWARD_FILE_PATH = "image/forward.png";
	public static final String FORWARD_FOCUSED_FILE_PATH = "image/forward_selected.png";
	public static final String BACK_FILE_PATH = "image/back.png";
	public static final String BACK_FOCUSED_FILE_PATH = "image/back_selected.png";
	public static final String RADER_FILE_PATH = "image/rader.png";
	public static final String DREAM_FILE_PATH = "image/dream.png";
	public static final String DREAM_CHANGE_FILE_PATH = "image/dream_change.png";
	/**
	 * Holds the same path as AVATOR_BOY2_FILE_PATH, so both names load the one boy avatar image.
	 */
	public static final String AVATOR_FILE_PATH = "image/avatar_boy2.png";
	public static final String AVATOR_BALLOON_FILE_PATH = "image/avatar_balloon.png";

	//平行四辺形のフキダシ
	public static final String GREEN_BALLOON_EAST_FILE_PATH = "image/balloons/green_balloon_east.png";
	/**
	 * Each colour has an east and a west parallelogram balloon; only the west side also gets big
	 * versions further down.
	 */
	public static final String GREEN_BALLOON_WEST_FILE_PATH = "image/balloons/green_balloon_west.png";
	public static final String BLUE_BALLOON_EAST_FILE_PATH = "image/balloons/blue_balloon_east.png";
	public static final String BLUE_BALLOON_WEST_FILE_PATH = "image/balloons/blue_balloon_west.png";
	public static final String PURPLE_BALLOON_EAST_FILE_PATH = "image/balloons/purple_balloon_east.png";
	public static final String PURPLE_BALLOON_WEST_FILE_PATH = "image/balloons/purple_balloon_west.png";
	public static final String ORANGE_BALLOON_EAST_FILE_PATH = "image/balloons/orange_balloon_east.png";
	public static final String ORANGE_BALLOON_WEST_FILE_PATH = "image/balloons/orange_balloon_west.png";
	//正方形のふきだし
	public static final String QUESTION_BALLOON_FILE_PATH = "image/balloons/question_balloon.png";
	/**
	 * These two point at havioballoon files in middle and big sizes, next to the plain
	 * HAVIOBALLOON and southeast forms below.
	 */
	public static final String JALRENOR_BALLOON_MIDDLE_FILE_PATH = "image/balloons/havioballoon_middle.png";
	public static final String JALRENOR_BALLOON_BIG_FILE_PATH = "image/balloons/havioballoon_big.png";
	public static final String ORANGE_BALLOON_WEST_BIG_FILE_PATH =
			"image/balloons/orange_balloon_west_big.png";
	public static final String GREEN_BALLOON_WEST_BIG_FILE_PATH =
            "image/balloons/green_balloon_west_big.png";
	public static final String BLUE_BALLOON_WEST_BIG_FILE_PATH =
            "image/balloons/blue_balloon_west_big.png";
	public static final String PURPLE_BALLOON_WEST_BIG_FILE_PATH =
            "image/balloons/purple_balloon_west_big.png";
	//むきだし
	public static final String HAVIOBALLOON_SOUTHEAST_FILE_PATH =
			"image/balloons/havioballoon_southeast.png";
	/**
	 * Blue has a third west size, bigger, beyond the big one, plus a southwest form that no other
	 * colour has.
	 */
	public static final String BLUE_BALLOON_WEST_BIGGER_FILE_PATH =
			"image/balloons/blue_balloon_west_bigger.png";
	public static final String BLUE_BALLOON_SOUTHWEST_FILE_PATH =
			"image/balloons/blue_balloon_southwest.png";

	//イラスト
	public static final String JALRENOR_FILE_PATH = "image/jalrenor_chan.png";
	/**
	 * Two girl and two boy avatars; each has a _selected counterpart in the group that follows for
	 * the chosen state.
	 */
	public static final String AVATOR_GIRL1_FILE_PATH = "image/avatar_girl1.png";
	public static final String AVATOR_GIRL2_FILE_PATH = "image/avatar_girl2.png";
	public static final String AVATOR_BOY1_FILE_PATH = "image/avatar_boy1.png";
	public static final String AVATOR_BOY2_FILE_PATH = "image/avatar_boy2.png";
	public static final String AVATOR_GIRL1_SELECTED_FILE_PATH =
			"image/avatar_girl1_selected.png";
	public static final String AVATOR_GIRL2_SELECTED_FILE_PATH =
			"image/avatar_girl2_selected.png";
	public static final String AVATOR_BOY1_SELECTED_FILE_PATH =
			"image/avatar_boy1_selected.png";
	public static final String AVATOR_BOY2_SELECTED_FILE_PATH =
			"image/avatar_boy2_selected.png";

	//ハビオ風船のフキダシ
	public static final String HAVIOBALLOON_FILE_PATH =
			"image/balloons/havioballoon.png";
	//戻るボタン
	public static final String LOOKBACK_FILE_PATH = "image/lookback.png";
	public static final String LOOKBACK_FOCUSED_FILE_PATH = "image/lookback_selected.png";
	//タスクの完了時のふきだし
	public static final String BALLOONFINISH_FILE_PATH = "image/balloons/finished_balloon_south.png";
	/**
	 * Pairs with BALLOONFINISH_FILE_PATH as its selected form, and names a different file from
	 * BALLOON_FINISHED_FILE_PATH above.
	 */
	public static final String BALLOONFINISH_FILE_CHANGED_PATH =
			"image/balloons/finished_balloon_south_selected.png";
	//レーダーチャート
	public static final String LADERCHART_FILE_PATH = "image/LaderChart.png";
	public static final String BACKGROUND_FILE_PATH = "image/jalrenor_block_back2.png";
	/**
	 * From here on the icons come in plain and _selected pairs, except the title, Twitter logo and
	 * radar dummy images, which have one file each.
	 */
	public static final String BACK_ICON_FILE_PATH = "image/back_icon.png";
	public static final String BACK_ICON_FOCUSED_FILE_PATH = "image/back_icon_selected.png";
	public static final String FORWARD_ICON_FILE_PATH = "image/forward_icon.png";
	public static final String FORWARD_ICON_FOCUSED_FILE_PATH = "image/forward_icon_selected.png";
	public static final String REGISTER_ICON_FILE_PATH = "image/register_icon.png";
	public static final String REGISTER_ICON_FOCUSED_FILE_PATH = "image/register_icon_selected.png";
	public static final String ENTER_ICON_FILE_PATH = "image/enter_icon.png";
	public static final String ENTER_ICON_FOCUSED_FILE_PATH = "image/enter_icon_selected.png";
	public static final String TITLE_FILE_PATH = "image/title.png";
	public static final String SETTING_ICON_FILE_PATH = "image/setting_icon.png";
	public static final String SETTING_ICON_FOCUSED_FILE_PATH = "image/setting_icon_selected.png";
	public static final String HELP_ICON_FILE_PATH = "image/help_icon.png";
	public static final String HELP_ICON_FOCUSED_FILE_PATH = "image/help_icon_selected.png";
	public static final String UPDATE_ICON_FILE_PATH = "image/update_icon.png";
	public static final String UPDATE_ICON_FOCUSED_FILE_PATH = "image/update_icon_selected.png";
	public static final String TWITTER_LOGO_FILE_PATH = "image/twitter_logo.png";
	public static final String RADAR_DUMMY_FILE_PATH = "image/radar_dummy.png";
	/**
	 * The flags cover two states, undone or done and plain or focused; the focused files start
	 * with selected_ instead of ending in _selected.
	 */
	public static final String FLAG_UNDONE_FILE_PATH = "image/balloons/unselected_flag.png";
	public static final String FLAG_UNDONE_FOCUSED_FILE_PATH = "image/balloons/selected_flag.png";
	public static final String FLAG_DONE_FILE_PATH = "image/balloons/unselected_finished_flag.png";
	public static final String FLAG_DONE_FOCUSED_FILE_PATH = "image/balloons/selected_finished_flag.png";
}
