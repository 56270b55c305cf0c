package com.alraro.main.bean;

/**
 * A country of the dialling-code list; index is the letter section it is listed under.
 */
public class ChooseCountryBean {

    private String name;
    private String tel;
    private String index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
