// Stand-in for the B4A runtime's B4AActivity (written from this app's callers): what every module
// activity offers to the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
