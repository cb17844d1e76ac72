package app.base;

/**
 * An activity with an empty release stage.
 */
public class SimpleActivity extends BaseActivity {

  public SimpleActivity self = this;

   /**
    * Final, so subclasses cannot add their own release work here.
    */
   @Override
   public final void onRelease() {
   }
}
