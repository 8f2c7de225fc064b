package jalrenor.view;

import javax.swing.JPanel;

/**
 * 各画面パネルの共通の親クラス。
 * フレームビューの setPanel で切り替えて表示する。
 */
public abstract class AbstractPanelView extends JPanel {
}
