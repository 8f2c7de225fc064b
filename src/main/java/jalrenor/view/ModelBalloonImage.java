package jalrenor.view;

import jalrenor.model.Model;

/**
 * 夢やマイルストーンのモデルを持つ、クリック可能なふきだし画像。
 */
public class ModelBalloonImage extends ClickableImage {
	/** ふきだしが表すモデル（DreamまたはMilestone） */
	private Model object;

	/**
	 * ModelBalloonImageを生成する。
	 * @param imagePath 通常時の画像ファイルのパス
	 * @param posX 描画位置のX座標
	 * @param posY 描画位置のY座標
	 * @param type 画像の種類
	 * @param object ふきだしが表すモデル
	 * @param changeImagePath マウスが乗っている時の画像ファイルのパス
	 */
	public ModelBalloonImage(String imagePath, int posX, int posY, ObjectType type,
			Model object, String changeImagePath) {
		// The super call loads both images and sets the hit area and type; only the model is added
		// here.
		super(imagePath, posX, posY, type, changeImagePath);
		this.object = object;
	}

	/**
	 * This is typed as Model, so the caller has to tell a Dream from a Milestone itself.
	 */
	public Model getObject() {
		return object;
	}
}
