package com.torbedor.we.x2c;

public final class R {

    private R () {}

    public static final class string{

        private string(){}
        public static final int app_name = 755564721;
    };

}
