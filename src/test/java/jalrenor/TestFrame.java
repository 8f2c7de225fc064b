/*
 * Builds a FrameViewController subclass without running any constructor, so no window or JFrame
 * state is created. Each panel passed to setPanel is recorded instead of being shown.
 */
package jalrenor;

import jalrenor.view.controller.FrameViewController;

import java.lang.reflect.Field;

import javax.swing.JPanel;

import sun.misc.Unsafe;

/**
 * FrameViewControllerはJFrameなのでheadlessでは作れない。テストではコンストラクタを通さずに
 * 作ったこのフレーム（ウィンドウなし）を画面に渡す。選ばれた夢を持ち、表示を頼まれたパネルを覚える。
 */
public class TestFrame extends FrameViewController {

	/** 最後に表示を頼まれたパネル */
	public JPanel panel;

	/** ウィンドウを作らずにフレームを用意する */
	public static TestFrame create() throws Exception {
		// Reads the Unsafe singleton by reflection; allocateInstance then creates the object with
		// every field at its default value.
		Field field = Unsafe.class.getDeclaredField("theUnsafe");
		field.setAccessible(true);
		return (TestFrame) ((Unsafe) field.get(null)).allocateInstance(TestFrame.class);
	}

	@Override
	public void setPanel(JPanel p) {
		panel = p;
	}
}
