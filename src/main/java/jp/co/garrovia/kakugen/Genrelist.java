/*
 * Pairs an integer id with a text label for one list row. toString returns the label, so
 * ArrayAdapter's default view would display that text.
 */
package jp.co.garrovia.kakugen;

//リストの２列表示template用
public class Genrelist{

	private int idnum;
	private String text2;

	public Genrelist(int i , String text2){
		this.idnum = i;
		this.text2 = text2;
	}

	public int getIntData1(){
		return this.idnum;
	}

	public String getTextData2(){
		return this.text2;
	}

	public void setIntData1(int i){
		this.idnum = i;
	}

	public void setTextData2(String text2){
		this.text2 = text2;
	}

	@Override
	public String toString() {
		return this.text2;
	}

}
