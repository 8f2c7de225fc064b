package jalrenor.model;

/*
 * データの入れ物となるクラスの親インターフェース
 */
public interface Model {

}
