package feature;

import android.content.Context;

import component.ComponentBuilder;
import component.ComponentResolver;
import component.Dependency;

/**
 * 使用此类, 自行创建下列功能:
 * <pre>
 *  createFeature("sample", "1.0"); // "instance" will be the version
 *  createContextFeature("sample", context -> {
 *   // "instance" will be the return value of this "Resolver.resolve" method
 *   return "foo";
 *  });
 * </pre>
 *
 */
public abstract class FeatureModule
{

  /**
   * 此方法创建一个提供 FeatureKey 的 component.
   *
   * @param name 将被提供的 FeatureKey 的名字.
   * @param instance 当前 name/instance 对的唯一静态标识符.
   * @return Returns the ComponentBuilder 准备提供.
   */
  public static ComponentBuilder createFeature(String name, String instance)
  {
    // The key is created right away, so name and instance are fixed when the component is
    // declared.
    return ComponentBuilder.intoSet(FeatureKey.create(name, instance), FeatureKey.class);
  }

  /**
   * 创建功能, 通过 Resolver 提供 FeatureKey.
   *
   * @param name Feature name.
   * @param resolver Resolver which has to return 唯一标识符(如描述文本, 实例 id ...).
   * @return Returns the ComponentBuilder 准备提供.
   */
  public static ComponentBuilder createContextFeature(String name, Resolver resolver)
  {
    // Context is declared as a required dependency so the factory can get it from the resolver.
    // The key is only computed when the factory runs.
    return ComponentBuilder.intoSetBuilder(FeatureKey.class)
      .add(Dependency.required(Context.class))
      .factory(r -> FeatureModule.resolveFeature(name, resolver, r))
      .build();
  }

  /**
   * The caller's Resolver gets the resolved Context, and its return value becomes the instance id
   * of the key.
   */
  private static FeatureKey resolveFeature(String name, Resolver resolver, ComponentResolver r2)
  {
    return FeatureKey.create(name, resolver.resolve(r2.get(Context.class)));
  }

  /**
   * Resolve interface which provides an method to resolve an instance id.
   */
  public interface Resolver
  {

    /**
     * 此方法解析 FeatureKey 的签名值.
     *
     * @param context Context which can be used to access properties of your app.
     * @return String 值,  识别 FeatureKey 的实例
     */
    String resolve(Object context);
  }
}
