// Stand-in for B4A's B4AClass: the base of the app's B4A classes (their own BA raises their subs).
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
