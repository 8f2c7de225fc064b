/*
 * Builds the login screen with absolute positioning: character and avatar images, a title, a PIN
 * field, greeting and prompt labels, and a Go button made from a label. Pressing Enter in the PIN
 * field and clicking the Go label both call the abstract goButtonActionPerformed, so a subclass
 * supplies the login action through the protected fields. Hovering over the Go label swaps its
 * icon and the panel's cursor.
 */
package jalrenor.view;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

public abstract class LoginView extends AbstractPanelView {
	protected JPasswordField anshoubangouField; // 暗証番号
	protected JLabel jalrenorLabel1;
	protected JLabel jalrenorLabel2;
	protected JLabel titleLabel;
	protected JLabel avatarBoy1Label;
	protected JLabel avatarBoy2Label;
	protected JLabel avatarGirl1Label;
	protected JLabel avatarGirl2Label;
	protected JLabel goLabel;
	protected JLabel greetingLabel;
	protected JLabel anshoubangouLabel;

	private ImageIcon goLabelIcon;
	private ImageIcon goFocusedLabelIcon;

	/**
	 * LoginViewのコンストラクタ。
	 * コンポーネントの初期化を行う。
	 */
	public LoginView() {
		initComponents();
	}

	/**
	 * コンポーネントの初期化を行う。
	 */
	private void initComponents() {
		// 初期化
		anshoubangouField = new JPasswordField(4);

		jalrenorLabel1 = new JLabel();
		jalrenorLabel2 = new JLabel();
		titleLabel = new JLabel();
		avatarBoy1Label = new JLabel();
		avatarBoy2Label = new JLabel();
		avatarGirl1Label = new JLabel();
		avatarGirl2Label = new JLabel();
		goLabel = new JLabel();
		greetingLabel = new JLabel();
		anshoubangouLabel = new JLabel();

		// アイコン画像の設定
		ImageIcon jalrenorLabel1Icon = new ImageIcon("image/jalrenor_chan.png");
		ImageIcon jalrenorLabel2Icon = new ImageIcon("image/jalrenor_chan.png");
		ImageIcon titleLabelIcon = new ImageIcon("image/title.png");
		ImageIcon avatarBoy1LabelIcon = new ImageIcon("image/avatar_boy1.png");
		ImageIcon avatarBoy2LabelIcon = new ImageIcon("image/avatar_boy2.png");
		ImageIcon avatarGirl1LabelIcon = new ImageIcon("image/avatar_girl1.png");
		ImageIcon avatarGirl2LabelIcon = new ImageIcon("image/avatar_girl2.png");
		goLabelIcon = new ImageIcon("image/enter_icon.png");
		goFocusedLabelIcon = new ImageIcon("image/enter_icon_selected.png");

		// 暗証番号テキストフィールドでEnterが押された時のイベントを設定
		anshoubangouField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The Enter path passes null as the event, so goButtonActionPerformed must not
				// rely on its argument.
				LoginView.this.goButtonActionPerformed(null);
			}
		});

		// 「Go」ラベルのマウスイベントを設定
		goLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				LoginView.this.goButtonActionPerformed(e);
			}

			public void mouseEntered(MouseEvent e) {
				// setCursor resolves to the enclosing panel, since MouseAdapter has no such
				// method, so the hand cursor covers the whole view until the mouse leaves the
				// label.
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				goLabel.setIcon(goFocusedLabelIcon);
			}

			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				goLabel.setIcon(goLabelIcon);
			}
		});

		// With no layout manager, every component needs explicit bounds; the image labels take
		// their width and height from their icons.
		setLayout(null);

		jalrenorLabel1.setIcon(jalrenorLabel1Icon);
		jalrenorLabel1.setBounds(50, 50, jalrenorLabel1Icon.getIconWidth(),
				jalrenorLabel1Icon.getIconHeight());
		add(jalrenorLabel1);
		jalrenorLabel2.setIcon(jalrenorLabel2Icon);
		jalrenorLabel2.setBounds(870, 50, jalrenorLabel2Icon.getIconWidth(),
				jalrenorLabel2Icon.getIconHeight());
		add(jalrenorLabel2);
		titleLabel.setIcon(titleLabelIcon);
		titleLabel.setBounds(310, 130, titleLabelIcon.getIconWidth(),
				titleLabelIcon.getIconHeight());
		add(titleLabel);
		avatarBoy1Label.setIcon(avatarBoy1LabelIcon);
		avatarBoy1Label.setBounds(400, 450, avatarBoy1LabelIcon.getIconWidth(),
				avatarBoy1LabelIcon.getIconHeight());
		add(avatarBoy1Label);
		avatarBoy2Label.setIcon(avatarBoy2LabelIcon);
		avatarBoy2Label.setBounds(250, 570, avatarBoy2LabelIcon.getIconWidth(),
				avatarBoy2LabelIcon.getIconHeight());
		add(avatarBoy2Label);
		avatarGirl1Label.setIcon(avatarGirl1LabelIcon);
		avatarGirl1Label.setBounds(720, 570,
				avatarGirl1LabelIcon.getIconWidth(), avatarGirl1LabelIcon
						.getIconHeight());
		add(avatarGirl1Label);
		avatarGirl2Label.setIcon(avatarGirl2LabelIcon);
		avatarGirl2Label.setBounds(540, 440,
				avatarGirl2LabelIcon.getIconWidth(), avatarGirl2LabelIcon
						.getIconHeight());
		add(avatarGirl2Label);
		goLabel.setIcon(goLabelIcon);
		goLabel
				.setBounds(460, 610, goLabelIcon.getIconWidth(), goLabelIcon
						.getIconHeight());
		add(goLabel);

		anshoubangouField.setBounds(450, 400, 100, 30);
		add(anshoubangouField);
		// The greeting and prompt labels are placed with no text here, so they show nothing until
		// a subclass sets it.
		greetingLabel.setBounds(410, 300, 300, 60);
		add(greetingLabel);
		anshoubangouLabel.setBounds(410, 370, 300, 30);
		add(anshoubangouLabel);
	}

	/**
	 * 「Go」ラベルがクリックされた時、または暗証番号欄でEnterが押された時に呼ばれる。
	 */
	protected abstract void goButtonActionPerformed(MouseEvent evt);
}
