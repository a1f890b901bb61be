/*
 * Holds the left and right strings of one two-column row. toString returns the left text, which
 * ArrayAdapter's default view would display.
 */
package jp.co.garrovia.kakugen;

//リストの２列表示template用
public class Clist_2str {

	private String text1;
	private String text2;

	public Clist_2str(String text1 , String text2){
		this.text1 = text1;
		this.text2 = text2;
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
