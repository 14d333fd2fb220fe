/*
 * Resolves bindings by name through reflection instead of a lookup table. getDataBinder reads the
 * root view's tag, turns the layout name into a class name and calls that class's
 * (DataBindingComponent, View) constructor. getLayoutId maps the same tag to an R.layout field.
 * Only single-root layouts are handled: the multi-view variant returns null, and no BR names or
 * dependent mappers are reported.
 */
package com.pellavan.dzh103;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hbtf.vrswgqdtdh.R;

import java.util.Collections;
import java.util.List;

/**
 * Finds a layout's binding from its root tag "layout/&lt;name&gt;_0": the class
 * databinding.&lt;Name&gt;BindingImpl of this package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // The layoutId argument is not consulted; the tag alone decides which class is loaded.
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new RuntimeException("view must have a tag");
        }
        // This cuts from after the seven-character "layout/" prefix up to the last underscore. For
        // example, "layout/activity_about_me_0" gives "activity_about_me". A tag with no
        // underscore makes lastIndexOf return -1, and substring throws.
        String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
        StringBuilder cls = new StringBuilder("com.pellavan.dzh103.databinding.");
        // Each underscore-separated part gets an upper-case first letter, so activity_about_me
        // becomes ActivityAboutMe, and the loaded class is ActivityAboutMeBindingImpl. An empty
        // part, from two underscores in a row, makes charAt(0) throw.
        for (String part : name.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // A missing class, a missing constructor or a failing constructor is rethrown with the
            // tag in the message.
            throw new IllegalArgumentException("no binding for " + tag, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not resolved, so callers get null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // This reads the static int field of R.layout named like the layout, e.g.
            // activity_about_me. An unknown name gives 0, the same as a missing or foreign tag.
            return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
