package com.alraro.support;

import com.alraro.main.R;

public final class Ids {
    public static final int I = R.id.i;
    public static final int O = R.id.o;
    public static final int Z = R.id.z;
    public static final int a = R.id.a;
    public static final int backButton = R.id.backButton;
    public static final int chatContainer = R.id.chatContainer;
    public static final int confirmButton = R.id.confirmButton;
    public static final int container = R.id.container;
    public static final int emptyView = R.id.emptyView;
    public static final int imageRecycler = R.id.imageRecycler;
    public static final int inputContainer = R.id.inputContainer;
    public static final int root = R.id.root;
}
