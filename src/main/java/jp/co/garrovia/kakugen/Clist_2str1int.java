/*
 * Holds a numeric id beside two strings for one list row. Favorite stores a quote id, quote text
 * and author name here and reads the id back when a row is tapped. toString returns the first
 * text.
 */
package jp.co.garrovia.kakugen;

//リストの２列表示template用 IDを文字列につないで保持
public class Clist_2str1int {

	private int id;
	private String text1;
	private String text2;

	public Clist_2str1int(int i,String text1 , String text2){
		this.id = i;
		this.text1 = text1;
		this.text2 = text2;
	}
	//getID()で変数idを持ってくる
	public int getID(){
		return this.id;
	}

	public String getTextData1(){
		return this.text1;
	}

	public String getTextData2(){
		return this.text2;
	}




	public void setTextData1(String text1){
		this.text1 = text1;
	}

	public void setTextData2(String text2){
		this.text2 = text2;
	}

	@Override
	public String toString() {
		return this.text1;
	}

}
