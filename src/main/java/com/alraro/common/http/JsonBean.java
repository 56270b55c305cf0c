package com.alraro.common.http;

/**
 * The server's reply {"ret":200,"data":{"code":0,"msg":"","info":[...]}} for callers that parse it
 * themselves (ApiCallback does the same for the others).
 */
public class JsonBean {

    private int ret;
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
