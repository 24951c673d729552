package com.solnonia.usense.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中的图片路径, shared by the picture pickers.
 */
public class NewBimp
{
    public static List<String> selectedPaths = new ArrayList<String>();
}
