// Stand-in for skin-support (not served by any registry): a view that can re-apply the skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
