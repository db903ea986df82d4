package com.cyrotec.app.mass.apiEntity;

/** The changing parts of the seller's main page. */
public class SellerMainPageDynamicInfoEntity {

    /** A guide card: texts (may hold HTML), its button and the button's action. */
    public static class Guide {
        public int type;
        public String title;
        public String text;
        public String btn_text;
        public String btn_action;
    }
}
