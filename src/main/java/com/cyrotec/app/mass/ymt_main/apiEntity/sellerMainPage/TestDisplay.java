/*
 * Display entry with a package-private test string, printed in quotes before the inherited
 * toString text.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage;

public class TestDisplay extends BaseDisplay{

    String test;

    @Override
    public String toString() {
        return "TestDisplay{" +
                "test='" + test + '\'' +
                "} " + super.toString();
    }
}
