/*
 * Only Q has a body here, hashing the long from q down to an int. The abstract members take and
 * return types such as NodeApplier, RecomposeHandle, CompositionHandle and LocalKey. The overloads
 * b through f accept a boolean, float, int, long or double and return a boolean. The nested class
 * a is a singleton, also reachable as a_4, that hands out one sentinel object printing as Empty.
 */
package com.alraro.support;

public interface gA {
   a a_4 = a.a;

   default int Q() {
      // Long.hashCode xors the high and low 32 bits, so q returning 0x1_0000_0002 gives 1 ^ 2 = 3.
      return Long.hashCode(q());
   }

   NodeApplier A();

   void B();

   void C(int key);

   Object D();

   RecomposeHandle E();

   boolean F(Object value);

   void G(Z10 effect);

   void H();

   void I(int index, Object value);

   void J();

   void K(int index, Object value);

   void L();

   void M(Z10 block);

   void N();

   boolean O();

   void P();

   CompositionHandle R();

   void S();

   void T();

   boolean U(Object value);

   void V(ComposeFlags[] values);

   void W(int key);

   void a(NodeApplier applier);

   boolean b(boolean value);

   boolean c(float value);

   boolean d(int value);

   boolean e(long value);

   boolean f(double value);

   boolean g();

   Object h(LocalKey key);

   void i(boolean value);

   gA j(int key);

   boolean k();

   ComposeEnvironment l();

   void m(Object node, p20 block);

   ml1 n();

   void o();

   void p(ComposeFlags value);

   long q();

   boolean r(boolean value, int flags);

   ParamFactory s();

   TA t();

   void u();

   void v(Object value);

   void w();

   void x();

   void y();

   void z();

   final class a {
      static final gA.a a = new gA.a();
      // Sentinel meaning that nothing has been remembered yet.
      private static final Object b = new Object() {
         @Override
         public String toString() {
            return "Empty";
         }
      };

      /**
       * Private, so a.a stays the only instance.
       */
      private a() {
      }

      /**
       * Returns the same sentinel on every call, so callers can test for it with ==.
       */
      public final Object a() {
         return b;
      }
   }
}
