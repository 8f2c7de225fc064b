/*
 * Draws the main path screen: a background, the road image, a help balloon, a list of clickable
 * images with hover variants, dream and milestone balloons with wrapped text, the current time,
 * and a radar chart of six user parameters. The constructor loads the fixed images and fills
 * clickableImageList with seven fixed entries followed by four empty placeholders. setDreamModel
 * and setMilestoneBalloon later swap model-backed balloons into that list, and paint walks it in
 * order. For each entry, paint reads isOver to pick the hover or resting image. setHelpMessage
 * must run before the first paint, since paint measures the message length.
 */
package jalrenor.view;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.controller.MainController;
import jalrenor.db.ParameterDao;
import jalrenor.db.UserInfoDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.Parameter;
import jalrenor.model.UserInfo;
import jalrenor.view.common.ViewContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

public class DreamPathPanel extends JPanel {
	/**
	 * Screen positions for the milestone balloons; milestone i is placed at X[i], Y[i], so these
	 * three-element arrays cap how many milestones setMilestoneBalloon can place.
	 */
	public final static int[] MILESTONE_BALLOON_POS_X = { 270, 435, 600 };
	public final static int[] MILESTONE_BALLOON_POS_Y = { 230, 185, 140 };
	private Image dreamPathImage;
	private Image havioballoonImage;
	private Image aimballoonImage;
	private Image aimballoonCompletedImage;
	private ClickableImage lookbackImage;
	private ClickableImage forwardImage;
	private ClickableImage backImage;
	private ClickableImage avatorImage;
	private ClickableImage jalrenorImage;
	private ClickableImage settingImage;
	private ClickableImage radarImage;
	private String helpMessage;
	/**
	 * Index layout matters: entries 0 to 6 are the fixed images added in the constructor, index 7
	 * is the dream slot replaced by setDreamModel, and milestone balloons are appended at the end
	 * of the list.
	 */
	List<ClickableImage> clickableImageList;
	/**
	 * Counts the milestone balloons at the end of clickableImageList, so the next
	 * setMilestoneBalloon call knows how many trailing entries to drop; it starts at 0, so the
	 * first call removes nothing.
	 */
	private int milestoneBalloonNum;

	public DreamPathPanel() {
		super();
		// 各種イメージの設定
		ImageIcon aimIcon = new ImageIcon("image/balloons/balloon_south.png");
		aimballoonImage = aimIcon.getImage();
		ImageIcon aimCompletedIcon = new ImageIcon(
				"image/balloons/balloon_south_finished.png");
		aimballoonCompletedImage = aimCompletedIcon.getImage();
		ImageIcon icon = new ImageIcon("image/arrow.png");
		dreamPathImage = icon.getImage();
		icon = new ImageIcon("image/balloons/havioballoon.png");
		havioballoonImage = icon.getImage();
		icon = new ImageIcon("image/rader.png");

		lookbackImage = new ClickableImage("image/lookback.png", 10, 250,
				ObjectType.LOOKBACK, "image/lookback_selected.png");
		forwardImage = new ClickableImage("image/forward.png", 750, 240,
				ObjectType.FORWORD, "image/forward_selected.png");
		backImage = new ClickableImage("image/back.png", 225, 385,
				ObjectType.BACK, "image/back_selected.png");

		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> user = null;
		// If loading fails, the error is shown, user stays null and the avatar is an empty
		// placeholder.
		try {
			user = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}

		// Only the first user record is consulted; avatar type A to D picks the image and its Y
		// position (340, 350, 350 or 330), while X stays at 55.
		if (user == null) {
			avatorImage = new ClickableImage();
		} else if (user.get(0).getAvatarType().equals("A")) {
			avatorImage = new ClickableImage("image/avatar_boy1.png", 55, 340,
					ObjectType.AVATOR, "image/avatar_boy1.png");
		} else if (user.get(0).getAvatarType().equals("B")) {
			avatorImage = new ClickableImage("image/avatar_boy2.png", 55, 350,
					ObjectType.AVATOR, "image/avatar_boy2.png");
		} else if (user.get(0).getAvatarType().equals("C")) {
			avatorImage = new ClickableImage("image/avatar_girl1.png", 55, 350,
					ObjectType.AVATOR, "image/avatar_girl1.png");
		} else if (user.get(0).getAvatarType().equals("D")) {
			avatorImage = new ClickableImage("image/avatar_girl2.png", 55, 330,
					ObjectType.AVATOR, "image/avatar_girl2.png");
		}

		jalrenorImage = new ClickableImage("image/jalrenor_chan.png", 900, 240,
				ObjectType.JALRENOR, "image/jalrenor_chan.png");
		settingImage = new ClickableImage("image/setting_icon.png", 850, 400,
				ObjectType.SETTING, "image/setting_icon_selected.png");
		radarImage = new ClickableImage("image/radar_dummy.png", 0, 0,
				ObjectType.RADAR, "image/radar_dummy.png");
		clickableImageList = new ArrayList<ClickableImage>();
		// ClickableImageをリストに追加
		clickableImageList.add(lookbackImage);
		clickableImageList.add(forwardImage);
		clickableImageList.add(backImage);
		clickableImageList.add(settingImage);
		clickableImageList.add(avatorImage);
		clickableImageList.add(jalrenorImage);
		clickableImageList.add(radarImage);
		// 後で差し替えるための空のClickableImageをリストに追加
		clickableImageList.add(new ClickableImage());
		clickableImageList.add(new ClickableImage());
		clickableImageList.add(new ClickableImage());
		clickableImageList.add(new ClickableImage());

		// Zero gaps keep FlowLayout from adding spacing; the panel adds no child components here
		// and draws everything itself in paint.
		FlowLayout layout = new FlowLayout();
		layout.setHgap(0);
		layout.setVgap(0);
		// レイアウトをFlowLayoutにする
		setLayout(layout);
		// 画面サイズの設定
		setPreferredSize(new Dimension(ViewContext.WINDOW_WIDTH, ViewContext.MAIN_MIDDLE_HEIGHT));
		milestoneBalloonNum = 0;
	}

	/**
	 * Overrides paint itself, so it draws the whole panel on each call; the background image file
	 * and the radar data from the DAOs are both read again on every call.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// 背景画像の描写
		ImageIcon icon = new ImageIcon("image/jalrenor_block_back2.png");
		Image image = icon.getImage();
		g.drawImage(image, 0, 0, null);
		// 道の描写
		g2.drawImage(dreamPathImage, 150, 200, this);
		// 吹き出しの描写
		g2.drawImage(havioballoonImage, 610, 300, this);
		// Messages longer than 15 characters are split after 13: a 20-character message draws
		// characters 0 to 12 at y 350 and 13 to 19 at y 370, while a 14- or 15-character message
		// stays on one line at (630, 360).
		if (helpMessage.length() > 15) {
			g2.drawString(helpMessage.substring(0, 13), 640, 350);
			g2.drawString(helpMessage.substring(13, helpMessage.length()),
					640, 370);
		} else {
			g2.drawString(helpMessage, 630, 360);
		}

		// ClickableObjectをforループで描画
		for (int i = 0; i < clickableImageList.size(); i++) {
			ClickableImage clickableImage = clickableImageList.get(i);
			Image displayImage = null;
			int posX = 0;
			int posY = 0;
			// DREAM and MILESTONE entries are cast to ModelBalloonImage, so only entries created
			// by setDreamModel or setMilestoneBalloon can carry those types.
			if (clickableImage.getType() == ObjectType.DREAM) {

				// 吹き出しの描画
				g2.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 20));
				// マウスが乗っているクリッカブルイメージなら
				if (clickableImage.isOver() == true) {
					// 主表示画面切り替え用ボタン
					displayImage = ((ModelBalloonImage) clickableImage)
							.getChangeImage();
					// The hover image is drawn 20 pixels up and left of the resting position,
					// while the text offsets below still use the unshifted position.
					posX = clickableImage.getPosX() - 20;
					posY = clickableImage.getPosY() - 20;
					g2.drawImage(displayImage, posX, posY, this);

					g2.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 20));
					g2.drawString("**夢**", clickableImage.getPosX() + 60,
							clickableImage.getPosY() + 35);
					String showString = ((Dream) ((ModelBalloonImage) clickableImage)
							.getObject()).getName();
					// Names wrap at 10 characters: a 14-character name prints characters 0 to 9 at
					// y+55 and 10 to 13 at y+80, instead of one line at y+70.
					if (showString.length() <= 10) {
						g2.drawString(showString,
								clickableImage.getPosX() + 15,
								clickableImage.getPosY() + 70);
					} else {
						g2.drawString(showString.substring(0, 10),
								clickableImage.getPosX() + 15,
								clickableImage.getPosY() + 55);
						g2.drawString(
								showString.substring(10, showString.length()),
								clickableImage.getPosX() + 15,
								clickableImage.getPosY() + 80);
					}

				}
				// マウスが乗っていないクリッカブルイメージなら
				else {
					// 主表示用ボタン
					displayImage = clickableImage.getImage();
					posX = clickableImage.getPosX();
					posY = clickableImage.getPosY();
					g2.drawImage(displayImage, posX, posY, this);

					String showString = ((Dream) ((ModelBalloonImage) clickableImage)
							.getObject()).getName();
					if (showString.length() <= 10) {
						g2.drawString(showString,
								clickableImage.getPosX() + 20,
								clickableImage.getPosY() + 80);
					} else {
						g2.drawString(showString.substring(0, 10),
								clickableImage.getPosX() + 20,
								clickableImage.getPosY() + 65);
						g2.drawString(
								showString.substring(10, showString.length()),
								clickableImage.getPosX() + 20,
								clickableImage.getPosY() + 90);
					}
				}

				// フォントを元に戻す
				g2.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 13));

			} else if (clickableImage.getType() == ObjectType.MILESTONE) {

				// In the hover state the goal this milestone belongs to is also shown above the
				// flag; it is fetched through a new MainController on every paint.
				if (clickableImage.isOver() == true) {
					g2.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 13));
					displayImage = ((ModelBalloonImage) clickableImage)
							.getChangeImage();
					posX = clickableImage.getPosX() - 0;
					posY = clickableImage.getPosY() - 30;

					MainController mainController = new MainController();
					Aim aim = mainController
							.getAimFromMileStone(((Milestone) ((ModelBalloonImage) clickableImage)
									.getObject()));
					// A completeFlag of 0 picks the open goal balloon; any other value picks the
					// completed one.
					if (aim.getCompleteFlag() == 0) {
						g2.drawImage(aimballoonImage, posX + 20, posY - 110,
								this);
					} else {
						g2.drawImage(aimballoonCompletedImage, posX + 20,
								posY - 110, this);
					}
					g2.drawImage(displayImage, posX, posY, this);

					g2.drawString("**目標**", clickableImage.getPosX() + 90,
							clickableImage.getPosY() - 110);
					String showAimString = aim.getName();
					if (showAimString.length() <= 10) {
						g2.drawString(showAimString,
								clickableImage.getPosX() + 45,
								clickableImage.getPosY() - 80);
					} else {
						g2.drawString(showAimString.substring(0, 10),
								clickableImage.getPosX() + 45,
								clickableImage.getPosY() - 90);
						g2.drawString(
								showAimString.substring(10,
										showAimString.length()),
								clickableImage.getPosX() + 45,
								clickableImage.getPosY() - 70);
					}

					g2.drawString("**チェックポイント**",
							clickableImage.getPosX() + 5,
							clickableImage.getPosY());

					// A milestone whose name equals the literal 目標達成 is drawn in red; the color is
					// set back to black after the name so that later text is unaffected.
					if (((Milestone) ((ModelBalloonImage) clickableImage)
							.getObject()).getName().equals("目標達成") == true) {
						g2.setColor(Color.red);
					}
					String showString = ((Milestone) ((ModelBalloonImage) clickableImage)
							.getObject()).getName();
					if (showString.length() <= 10) {
						g2.drawString(showString,
								clickableImage.getPosX() + 5,
								clickableImage.getPosY() + 30);
					} else {
						g2.drawString(showString.substring(0, 10),
								clickableImage.getPosX() + 10,
								clickableImage.getPosY() + 20);
						g2.drawString(
								showString.substring(10, showString.length()),
								clickableImage.getPosX() + 10,
								clickableImage.getPosY() + 35);
					}
					g2.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 13));

						g2.setColor(Color.black);

				} else {
					displayImage = clickableImage.getImage();
					posX = clickableImage.getPosX();
					posY = clickableImage.getPosY();
					g2.drawImage(displayImage, posX, posY, this);

					if (((Milestone) ((ModelBalloonImage) clickableImage)
							.getObject()).getName().equals("目標達成") == true) {
						g2.setColor(Color.red);
					}
					String showString = ((Milestone) ((ModelBalloonImage) clickableImage)
							.getObject()).getName();
					if (showString.length() <= 10) {
						g2.drawString(showString,
								clickableImage.getPosX() + 15,
								clickableImage.getPosY() + 35);
					} else {
						g2.drawString(showString.substring(0, 10),
								clickableImage.getPosX() + 10,
								clickableImage.getPosY() + 28);
						g2.drawString(
								showString.substring(10, showString.length()),
								clickableImage.getPosX() + 10,
								clickableImage.getPosY() + 43);
					}
						g2.setColor(Color.black);

				}

				// The deadline is drawn 135 pixels below the flag in both the hover and resting
				// states, after the color has been reset to black.
				g2.drawString(AppUtility
						.convertTimeToDisplayFormat(((Milestone) ((ModelBalloonImage) clickableImage)
								.getObject()).getDeadline()), clickableImage
						.getPosX() + 5, clickableImage.getPosY() + 135);
			} else {
				// マウスが乗っているクリッカブルイメージなら
				if (clickableImage.isOver() == true) {
					// 主表示画面切り替え用ボタン
					displayImage = clickableImage.getChangeImage();
					posX = clickableImage.getPosX();
					posY = clickableImage.getPosY();
					g2.drawImage(displayImage, posX, posY, this);
				}
				// マウスが乗っていないクリッカブルイメージなら
				else {
					// 主表示用ボタン
					displayImage = clickableImage.getImage();
					posX = clickableImage.getPosX();
					posY = clickableImage.getPosY();
					g2.drawImage(displayImage, posX, posY, this);
				}
			}

		}

		// 現在時刻を表示
		String nowString = AppUtility.convertTimeToDisplayFormat(AppUtility
				.getCurrentTime());
		g2.drawString(nowString, 60, 470);
		
		// パラメータのレーダーチャートと総経験値を描写
		try {
			// An AppException from either DAO read skips the rest of the chart and the experience
			// total, while everything drawn above stays on screen.
			DefaultCategoryDataset ds = new DefaultCategoryDataset();
			UserInfoDao userInfoDao = new UserInfoDao();
			// Only the first user record is used; parameterList must hold at least six entries,
			// whose names label the six axes in order.
			UserInfo userInfo = userInfoDao.getAllRecords().get(0);
			ParameterDao parameterDao = new ParameterDao();
			List<Parameter> parameterList = parameterDao.getAllRecords();
			SpiderWebPlot sp = new SpiderWebPlot(ds);
			// パラメータの最大値をチャートの上限の基準にする
			int max = 0;
			int[] point = {
					userInfo.getParameter1(), userInfo.getParameter2(), 
					userInfo.getParameter3(), userInfo.getParameter4(), 
					userInfo.getParameter5(), userInfo.getParameter6()
			};
			for (int i = 0;i < 6;i++) {
				ds.addValue(point[i], userInfo.getName(), parameterList.get(i).getName());
				if (point[i] > max) max = point[i]; 
			}
			// The chart's outer ring sits 20% above the largest parameter: a top value of 50 gives
			// a maximum of 60.0, and with all values at 0 the maximum is 0.
			sp.setMaxValue(max * 1.2);
			sp.setInsets(new RectangleInsets(0, 0, 10, 0));
			//レーダーチャートを描写する矩形を作成
			Rectangle2D.Double area = new Rectangle2D.Double(radarImage.getPosX() + 10, radarImage.getPosY(), radarImage.getWidth() + 50, radarImage.getHeight() - 30);
			g2.drawString("総経験値：" + userInfo.getExpValue(), radarImage.getPosX() + 75, radarImage.getPosY() + 180);
			sp.setLabelFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 9));
			sp.setOutlineVisible(false);
			// Draws the JFreeChart plot straight onto this Graphics2D; the null arguments pass no
			// anchor, parent plot state or rendering info.
			sp.draw(g2, area, null, null, null);
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the last milestoneBalloonNum entries, then appends one balloon per milestone at
	 * MILESTONE_BALLOON_POS_X[i] and _Y[i], so the list may hold at most three milestones. A
	 * completeFlag of 0 picks the plain flag images, and any other value picks the finished ones.
	 */
	public void setMilestoneBalloon(List<Milestone> milestoneList) {
		for (int i = 0; i < milestoneBalloonNum; i++) {
			clickableImageList.remove(clickableImageList.size() - 1);
		}
		milestoneBalloonNum = milestoneList.size();
		for (int i = 0; i < milestoneBalloonNum; i++) {
			if (milestoneList.get(i).getCompleteFlag() == 0) {
				clickableImageList.add(new ModelBalloonImage(
						"image/balloons/unselected_flag.png",
						MILESTONE_BALLOON_POS_X[i],
						MILESTONE_BALLOON_POS_Y[i], ObjectType.MILESTONE,
						milestoneList.get(i),
						"image/balloons/selected_flag.png"));
			} else {
				clickableImageList.add(new ModelBalloonImage(
						"image/balloons/unselected_finished_flag.png",
						MILESTONE_BALLOON_POS_X[i],
						MILESTONE_BALLOON_POS_Y[i], ObjectType.MILESTONE,
						milestoneList.get(i),
						"image/balloons/selected_finished_flag.png"));
			}
		}
	}

	/**
	 * Swaps the dream balloon into slot 7, the first placeholder added by the constructor, at
	 * (770, 70); calling it again replaces the previous dream rather than adding another.
	 */
	public void setDreamModel(Dream dream) {
		clickableImageList.remove(7);
		clickableImageList
				.add(7, new ModelBalloonImage("image/dream.png", 770, 70,
						ObjectType.DREAM, dream, "image/dream_change.png"));
	}

	/**
	 * Returns the field itself, so changes made by callers alter what paint draws and the index
	 * layout that setDreamModel relies on.
	 */
	public List<ClickableImage> getClickableImageList() {
		return clickableImageList;
	}

	public String getHelpMessage() {
		return helpMessage;
	}

	public void setHelpMessage(String helpMessage) {
		this.helpMessage = helpMessage;
	}
}
