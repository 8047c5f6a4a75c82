// Stand-in for the q.rorbin VerticalTabLayout library's TabView, written from this app's calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** One tab: a centred TextView showing the TabTitle content, coloured by its selected state. */
public class TabView extends TextView implements ITabView {
    private final TabTitle title;

    public TabView(Context context, TabTitle title) {
        super(context);
        this.title = title;
        setGravity(Gravity.CENTER);
        if (title != null) {
            setText(title.content);
            setTextSize(title.textSize);
        }
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (title != null) setTextColor(selected ? title.colorSelected : title.colorNormal);
    }
}
