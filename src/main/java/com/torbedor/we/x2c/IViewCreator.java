package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

public interface IViewCreator {

    View createView(Context ctx);

}
