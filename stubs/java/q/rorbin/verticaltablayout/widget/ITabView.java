// Stand-in for the q.rorbin VerticalTabLayout library's ITabView, written from this app's calls.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    /** Text of a tab: content, selected/normal colours (ARGB) and size in sp. */
    final class TabTitle {
        final String content;
        final int colorSelected, colorNormal, textSize;

        private TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
            textSize = b.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFF3F51B5, colorNormal = 0xFF757575, textSize = 16;

            public Builder setContent(String content) {
                this.content = content == null ? "" : content;
                return this;
            }

            public Builder setTextColor(int selected, int normal) {
                colorSelected = selected;
                colorNormal = normal;
                return this;
            }

            public Builder setTextSize(int sp) {
                textSize = sp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** Tab icon; the app supplies none. */
    final class TabIcon {
    }

    /** Tab badge; the app supplies none. */
    final class TabBadge {
    }
}
