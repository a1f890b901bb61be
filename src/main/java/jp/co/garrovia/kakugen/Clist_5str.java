/*
 * Holds five strings, one per column of a five-column list row; each setter stores its value as
 * given and each getter returns it, null until set.
 */
package jp.co.garrovia.kakugen;

//リストの５列表示template用
public class Clist_5str {

	/**
	 * Columns one to five, in order; none is checked for null or empty.
	 */
	private String name1;
	private String name2;
	private String name3;
	private String name4;
	private String name5;

	public String getName1(){
		return this.name1;
	}

	public String getName2(){
		return this.name2;
	}

	public String getName3(){
		return this.name3;
	}

	public String getName4(){
		return this.name4;
	}

	public String getName5(){
		return this.name5;
	}

	public void setName1(String name1){
		this.name1 = name1;
	}

	public void setName2(String name2){
		this.name2 = name2;
	}

	public void setName3(String name3){
		this.name3 = name3;
	}

	public void setName4(String name4){
		this.name4 = name4;
	}

	public void setName5(String name5){
		this.name5 = name5;
	}

}
