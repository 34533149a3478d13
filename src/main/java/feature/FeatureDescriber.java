/*
 * Builds a space-separated description of "name/instance" pairs. Keys injected as a set through
 * the component system are joined once at construction. Keys from FeatureSource are joined again
 * on each describe call and appended.
 */
package feature;

import java.util.Iterator;
import java.util.Set;

import component.ComponentBuilder;
import component.ComponentResolver;
import component.Dependency;

/**
 * 将所有已注册的 FeatureKey 以及 FeatureSource 中的功能拼接为 "name/instance" 形式的描述字符串.
 */
public class FeatureDescriber implements Describable
{
  private final String signature;
  private final FeatureSource provider;

  FeatureDescriber(Set<FeatureKey> signatures, FeatureSource provider)
  {
    this.signature = FeatureDescriber.join(signatures);
    this.provider = provider;
  }


  /**
   * Registers a Describable component that depends on the set of all FeatureKey components and is
   * built by create.
   */
  public static ComponentBuilder registration()
  {
    return ComponentBuilder.builder(Describable.class)
      .add(Dependency.setOf(FeatureKey.class))
      .factory(FeatureDescriber::create)
      .build();
  }

  private static Describable create(ComponentResolver resolver)
  {
    return new FeatureDescriber(resolver.setOf(FeatureKey.class), FeatureSource.getInstance());
  }

  /**
   * Example: keys a/1 and b/2 give "a/1 b/2". The order is the set's iteration order, and no
   * trailing space is added.
   */
  private static String join(Set<FeatureKey> signatures)
  {
    StringBuilder builder = new StringBuilder();
    for(Iterator<FeatureKey> iter = signatures.iterator(); iter.hasNext(); ) {
      FeatureKey e = iter.next();
      builder.append(e.getName());
      builder.append('/');
      builder.append(e.getInstanceId());
      if(iter.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String describe()
  {
    // With no provider features, only the injected signature is returned, without a trailing
    // space.
    if(this.provider.getFeatures().isEmpty()) {
      return this.signature;
    }
    return this.signature + " " + FeatureDescriber.join(this.provider.getFeatures());
  }
}
