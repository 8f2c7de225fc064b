package jalrenor.view.common;

/**
 * 画面サイズの定数
 */
public class ViewContext {
	/** ウィンドウ幅 */
	public static final int WINDOW_WIDTH = 1024;
	
	/** ウィンドウ高さ */
	public static final int WINDOW_HEIGHT = 768;
	
	/** メインパネルの上部分の高さ */
	public static final int MAIN_TOP_HEIGHT = 50;
	
	/** メインパネルの中間部分の高さ */
	public static final int MAIN_MIDDLE_HEIGHT = 520;
	
	/** メインパネルの下部分の高さ */
	public static final int MAIN_BOTTOM_HEIGHT = 198;
}
