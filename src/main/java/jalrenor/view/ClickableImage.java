/*
 * Describes an image drawn at a fixed point together with a variant for when the pointer is on it.
 * The click area is the rectangle that starts at (posX, posY) and has the size of the normal
 * image, and the over flag, set from outside, records whether the pointer is on it.
 */
package jalrenor.view;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * 画面上に描画するクリック可能な画像。
 * 位置と画像の大きさがクリック判定の範囲になる。
 */
public class ClickableImage {
	/** 通常時の画像 */
	private Image image;
	/** マウスが乗っている時の画像 */
	private Image changeImage;
	/**
	 * Top-left corner of the drawing, which is also the origin of the click area.
	 */
	private int posX;
	private int posY;
	/** 画像の幅（クリック判定の幅） */
	private int width;
	/** 画像の高さ（クリック判定の高さ） */
	private int height;
	private ObjectType type;
	/** マウスが乗っているかどうか */
	private boolean over;

	/**
	 * 後で差し替えるための空のClickableImageを生成する。
	 * 大きさ0で画像も種類も持たないので、クリックされることはない。
	 */
	public ClickableImage() {
	}

	/**
	 * ClickableImageを生成する。
	 * @param imagePath 通常時の画像ファイルのパス
	 * @param posX 描画位置のX座標
	 * @param posY 描画位置のY座標
	 * @param type 画像の種類
	 * @param changeImagePath マウスが乗っている時の画像ファイルのパス
	 */
	public ClickableImage(String imagePath, int posX, int posY, ObjectType type,
			String changeImagePath) {
		// Width and height come from this first icon only, so a hover image of another size does
		// not change the click area.
		ImageIcon icon = new ImageIcon(imagePath);
		this.image = icon.getImage();
		this.width = icon.getIconWidth();
		this.height = icon.getIconHeight();
		this.changeImage = new ImageIcon(changeImagePath).getImage();
		this.posX = posX;
		this.posY = posY;
		this.type = type;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ObjectType getType() {
		return type;
	}

	public boolean isOver() {
		return over;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	public Image getImage() {
		return image;
	}

	public Image getChangeImage() {
		return changeImage;
	}
}
