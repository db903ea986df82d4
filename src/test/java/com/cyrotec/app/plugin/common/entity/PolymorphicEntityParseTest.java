/*
 * Parses a seller-main-page JSON tree into Node objects. The Gson's RuntimeTypeAdapterFactory
 * reads the "type" label inside each displayDesc and builds the BaseDisplay subclass registered
 * for it. The tree has one seller_header root with two children, a task_node and a
 * seller_daily_task_child. The test checks each child's class and fields, including JSON keys that
 * differ from their getters, such as button_title read through getChildButtonTitle and more_link
 * through getMoreLink.
 */
package com.cyrotec.app.plugin.common.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.BaseDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.Node;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerDailyTask;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.SellerHeaderDisplay;
import com.cyrotec.app.mass.ymt_main.apiEntity.sellerMainPage.TaskChildTask;
import com.cyrotec.app.plugin.common.util.RuntimeTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The seller main page comes as a tree of nodes whose displayDesc "type" picks the display class;
 * the Gson is built the way SellerMainPageResponse builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PolymorphicEntityParseTest {

    @Test
    public void nodeTreeParsesIntoTheDisplayClassOfEachType() {
        String json = "[{\"displayDesc\":{\"type\":\"seller_header\",\"title\":\"我的店铺\",\"title_left_text\":\"老王果园\"},"
                + "\"nodes\":[{\"displayDesc\":{\"type\":\"task_node\",\"title\":\"发布供应\",\"subtitle\":\"完成得积分\","
                + "\"button_title\":\"去发布\",\"has_finished\":true,\"url\":\"publish_supply\"}},"
                + "{\"displayDesc\":{\"type\":\"seller_daily_task_child\",\"red_content\":\"新\",\"red_interval\":60,\"login\":1,"
                + "\"more_link\":\"daily_task\"}}]}]";
        // The third argument is true, and the assertions below read "seller_header" back through
        // header.getType(), so the label must survive parsing.
        RuntimeTypeAdapterFactory<BaseDisplay> factory = RuntimeTypeAdapterFactory
                .of(BaseDisplay.class, "type", true)
                .registerSubtype(SellerHeaderDisplay.class, "seller_header")
                .registerSubtype(SellerDailyTask.class, "seller_daily_task_child")
                .registerSubtype(TaskChildTask.class, "task_node");
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory).create();

        // The anonymous TypeToken subclass keeps the generic type List<Node>, which erasure would
        // otherwise lose.
        List<Node> result = gson.fromJson(json, new TypeToken<List<Node>>() {
        }.getType());

        Node header = result.get(0);
        assertTrue(header.getDisplayDesc() instanceof SellerHeaderDisplay);
        assertEquals("seller_header", header.getType());
        assertEquals("老王果园", ((SellerHeaderDisplay) header.getDisplayDesc()).getTitle_left_text());
        // The root's nodes array must yield both children in JSON order: index 0 is the task_node,
        // index 1 is the daily task.
        assertEquals(2, header.getNodes().size());

        TaskChildTask task = (TaskChildTask) header.getNodes().get(0).getDisplayDesc();
        assertEquals("发布供应", task.getTitle());
        assertEquals("完成得积分", task.getSubtitle());
        assertEquals("去发布", task.getChildButtonTitle());
        assertTrue(task.isHasFinished());
        assertEquals("publish_supply", task.getUrl());

        SellerDailyTask daily = (SellerDailyTask) header.getNodes().get(1).getDisplayDesc();
        assertEquals("新", daily.getRed_content());
        // red_interval 60 and login 1 are JSON numbers and must arrive as the ints the getters
        // return.
        assertEquals(60, daily.getRed_interval());
        assertEquals(1, daily.getLogin());
        assertEquals("daily_task", daily.getMoreLink());
        // The daily-task node has no "nodes" key, yet getNodes() must return an empty list that
        // isEmpty can be called on.
        assertTrue(header.getNodes().get(1).getNodes().isEmpty());
    }
}
