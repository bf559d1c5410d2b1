#!/usr/bin/env python3
"""Which files of src/main/java compile together. Usage (from the project root, after `mvn -B -q generate-sources`):
    python3 build-exclude.py [candidate-file ...]
Starts from the files that build-exclude.txt lets in, plus the candidates (paths relative to src/main/java; none = every
excluded file), drops each file kotlinc or javac reports an error in, and repeats until the rest compiles.
Then rewrites build-exclude.txt so that exactly the compiling set is built. Logs: target/loop/kotlinc.log, javac.log
(of the last round with errors: target/loop/kotlinc-errors.log, javac-errors.log). With --report it compiles once,
counts the errors of each file and changes nothing. Stubs named in the pom's extra
source roots (stubs/java) are compiled too when present."""
import subprocess, os, re, sys, shutil
root=os.getcwd(); src=root+'/src/main/java'; t=root+'/target/loop'
os.makedirs(t,exist_ok=True)
if not os.path.exists(t+'/cp.txt'):
    subprocess.run(['mvn','-B','-q','dependency:build-classpath','-Dmdep.outputFile='+t+'/cp.txt','-Dmdep.includeScope=compile'],check=True,stdout=subprocess.DEVNULL)
cp=[p for p in open(t+'/cp.txt').read().strip().split(':') if not p.endswith('.aar')]+[root+'/target/classes']
m2=os.path.expanduser('~/.m2/repository/org/jetbrains')
kc=':'.join(m2+p for p in ['/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar',
    '/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar', '/annotations/13.0/annotations-13.0.jar',
    '/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar', '/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    '/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar',
    '/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar'])
plugin=os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.2.21/kotlin-compose-compiler-plugin-embeddable-2.2.21.jar')
allf=sorted(os.path.relpath(os.path.join(dp,f),src) for dp,_,fs in os.walk(src) for f in fs)
hdr=[l for l in open(root+'/build-exclude.txt') if l.startswith('#')]
excl=set(l.strip() for l in open(root+'/build-exclude.txt') if l.strip() and not l.startswith('#'))
report='--report' in sys.argv
cand=set(a for a in sys.argv[1:] if a!='--report') or excl
inc=set(f for f in allf if f not in excl or f in cand)
R=root+'/target/generated-sources/r'
extra=[root+'/stubs/java'] if os.path.isdir(root+'/stubs/java') else []
it=0
while True:
    it+=1
    d=t+'/src'; shutil.rmtree(d,ignore_errors=True)
    for f in inc:
        os.makedirs(os.path.dirname(d+'/'+f),exist_ok=True); shutil.copy(src+'/'+f,d+'/'+f)
    shutil.rmtree(t+'/kout',ignore_errors=True)
    bad=set()
    r=subprocess.run(['java','-Xmx3g','-cp',kc,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-jvm-target','17','-Xplugin='+plugin,
        '-classpath',':'.join(cp),'-d',t+'/kout',d,R]+extra,capture_output=True,text=True)
    out=r.stdout+r.stderr; open(t+'/kotlinc.log','w').write(out)
    for m in re.finditer(r'loop/src/(\S+?\.(?:kt|java)):\d+:\d+: error', out): bad.add(m.group(1))
    if r.returncode!=0 and not bad:
        print('kotlinc failed outside src/main/java:'); print(out[-4000:]); sys.exit(1)
    if bad: shutil.copy(t+'/kotlinc.log',t+'/kotlinc-errors.log')
    if not bad:
        jv=[os.path.join(d,f) for f in inc if f.endswith('.java')]+[os.path.join(dp,f) for e in extra for dp,_,fs in os.walk(e) for f in fs if f.endswith('.java')]
        rs=[os.path.join(dp,f) for dp,_,fs in os.walk(R) for f in fs]
        shutil.rmtree(t+'/jout',ignore_errors=True); os.makedirs(t+'/jout')
        r=subprocess.run(['javac','-J-Xmx3g','-proc:none','-nowarn','-Xmaxerrs','100000','-d',t+'/jout','-cp',':'.join(cp+[t+'/kout'])]+jv+rs,capture_output=True,text=True)
        out=r.stdout+r.stderr; open(t+'/javac.log','w').write(out)
        for m in re.finditer(r'loop/src/(\S+?\.java):\d+: error', out): bad.add(m.group(1))
        if r.returncode!=0 and not bad:
            print('javac failed outside src/main/java:'); print(out[-4000:]); sys.exit(1)
        if bad: shutil.copy(t+'/javac.log',t+'/javac-errors.log')
    if report:
        for f in sorted(bad): print(len(re.findall(re.escape(f)+r':\d+(?::\d+)?: error',out)),f)
        print(len(bad),'files with errors (log: target/loop/kotlinc.log, javac.log)'); sys.exit(0)
    print(f'round {it}: {len(inc)} files, {len(bad)} with errors: {" ".join(sorted(bad))[:600]}', flush=True)
    if not bad: break
    inc-=bad
open(root+'/build-exclude.txt','w').write(''.join(hdr)+''.join(f+'\n' for f in allf if f not in inc))
print(f'{len(inc)} files build; {len(allf)-len(inc)} stay out (build-exclude.txt rewritten)')
