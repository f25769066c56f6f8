// Stand-in for Bukkit's RegisteredServiceProvider, not the real API.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

  private final T provider;

  RegisteredServiceProvider(T provider) {
    this.provider = provider;
  }

  public T getProvider() {
    return provider;
  }

}
