/*
 * Names the kinds of clickable objects on screen, namely dream and milestone panels, the avatar,
 * and the footer icons, with each constant's comment saying what tapping it does.
 */
package jalrenor.view;

public enum ObjectType {

    /**
     * 夢を表すパネル。タップすると、下のパネルに細かい情報（やるきめ群）が表示される。
     */
    DREAM,

    /**
     * 下パネルの一つ一つのやるきめを表すパネル。タップすると何もおこらない。（マイルストーン）
     */
    MILESTONE,

    /**
     * アバター。タップするとステータス画面へ移る。
     */
    AVATOR,

    /**
     * やってきた感を見せる画面へ移するアイコン。フッターに表示されている。
     */
    LOOKBACK,

    /**
     * 1日戻すアイコン。フッターに表示されている。
     */
    BACK,

    /**
     * 1日進めるアイコン。フッターに表示されている。
     */
    FORWORD,

    /**
     * レーダーチャートへ移するアイコン。フッターに表示されている。
     */
    RADAR,

    /**
     * havio忠告画面へ移するアイコン。フッターに表示されている。
     */
    JALRENOR,

    /**
     * 設定画面へ移るアイコン。フッターに表示されている。
     */
    SETTING
}
