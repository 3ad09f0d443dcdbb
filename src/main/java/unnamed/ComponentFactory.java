package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * Creates a new SQLiteOpener on every call; nothing built here is cached on the instance.
 */
public final class ComponentFactory extends ComponentBase {

  public final ComponentHolder holder;

  public final ComponentModule module;

  public final ComponentFactory self;

  public ComponentFactory(ComponentHolder holder, ComponentModule module) {
    this.self = this;
    this.holder = holder;
    this.module = module;
  }

  /**
   * Creates a new {@link SQLiteOpener} from the keyed class map and a wrapper over
   * {@link #holder} and {@link #module}.
   */
  public final SQLiteOpener buildConfig() {

    // All eleven keys map to true, matching the expected size given to the builder. ImmutableMap's
    // build() throws if any key is repeated.
    ClassKeyMap keyMap = new ClassKeyMap(ImmutableMap.builderWithExpectedSize(11)
        .put("pf", true)
        .put("WJ", true)
        .put("u40", true)
        .put("UJ0", true)
        .put("iN0", true)
        .put("zP0", true)
        .put("EP0", true)
        .put("co.solvaza.psremote.ui.registerdevice.b", true)
        .put("I31", true)
        .put("Ca1", true)
        .put("md1", true)
        .build()
    );
    TaggedWrapper2 view = new TaggedWrapper2(19, holder, module);
    return new SQLiteOpener(keyMap, view, false);
  }
}
